/*
 * Carries the addresses of the uploaded images as a list of strings.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 图片上传结果
 */
public class UploadImgbean {
    /*
     * file	上传后的图片地址
     * */
    private List<String> file;

    public List<String> getFile() {
        return file;
    }
}

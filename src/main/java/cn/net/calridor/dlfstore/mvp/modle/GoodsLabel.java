/*
 * Holds a single goods label text, with one getter and one setter.
 */
package cn.net.calridor.dlfstore.mvp.modle;

public class GoodsLabel {

    /**
     * labelContent : 食品
     */

    private String labelContent;

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }
}

/*
 * Wraps the list of hot search words. Each entry carries only the word text, and both types are
 * read-only.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 搜索热词
 */
public class SearchHotWordBean {

    private List<WordsBean> words;

    public List<WordsBean> getWords() {
        return words;
    }

    public static class WordsBean {
        /**
         * wordContent : 热词内容
         */
        private String wordContent;

        public String getWordContent() {
            return wordContent;
        }
    }
}

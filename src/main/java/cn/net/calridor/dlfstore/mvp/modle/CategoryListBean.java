/*
 * Two-level category tree plus the search box hint. Each top-level entry holds only a name and its
 * second-level list, and the second-level entries carry the id and the images. HomeBean reuses the
 * second-level type for its recommended categories.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 分类列表
 */
public class CategoryListBean {
    /*
     * searchwords	搜索框热词
     * categoryChild	一级分类
     * */
    private String searchwords;
    /**
     * Any list may be null when its key is missing, and the getters return it unchanged.
     */
    private List<CategoryChildBean> categoryChild;

    public String getSearchwords() {
        return searchwords;
    }

    public List<CategoryChildBean> getCategoryChild() {
        return categoryChild;
    }

    public static class CategoryChildBean {
        /*
         * name	一级分类名称
         * childCategory	二级分类
         * */
        private String name;
        private List<ChildCategoryBean> childCategory;

        public String getName() {
            return name;
        }

        public List<ChildCategoryBean> getChildCategory() {
            return childCategory;
        }

        /**
         * Only this leaf level has an id; a top-level entry can be identified only by its name.
         */
        public static class ChildCategoryBean {
            /*
             * id	分类id
             * name	分类名称
             * pic	分类图片
             * recommendPic	首页推荐图片
             * */
            private int id;
            private String name;
            private String pic;
            private String recommendPic;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getRecommendPic() {
                return recommendPic;
            }
        }
    }
}

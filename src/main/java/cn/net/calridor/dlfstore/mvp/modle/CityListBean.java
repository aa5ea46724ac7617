/*
 * Gson model for choosing a city. It holds a province, city and county tree, a flat list of
 * popular cities and a flat list of search hits. Both flat lists use PopularCitiesBean, so a
 * popular city and a search hit have the same shape: code, name, latitude and longitude. In the
 * tree, only the city level carries coordinates.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

public class CityListBean {
    /*
    regions	[list] 省（含市、区/县）
    popularCities	[list] 热门城市
    searchResult	[list] 关键字搜索结果
    */
    private List<RegionsBean> regions;
    /**
     * Because searchResult has the same element type as popularCities, code that renders one list
     * can render the other.
     */
    private List<PopularCitiesBean> popularCities;
    private List<PopularCitiesBean> searchResult;

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public List<PopularCitiesBean> getPopularCities() {
        return popularCities;
    }

    public List<PopularCitiesBean> getSearchResult() {
        return searchResult;
    }

    public static class PopularCitiesBean {
        /*
        areaId	[string] 城市编码
        areaName	[string] 城市名称
        lat	[string] 纬度
        lng	[string] 经度
        */
        private String areaId;
        /**
         * Codes and names are strings, so compare codes with equals, not as numbers.
         */
        private String areaName;
        private String lat;
        /**
         * Coordinates arrive as strings and must be parsed before numeric use. Parsing fails on a
         * null or non-numeric value.
         */
        private String lng;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /**
     * Province level: a code, a name and its cities, with no coordinates.
     */
    public static class RegionsBean {
        /*
        areaId	[string] 省编码
        areaName	[string] 省名称
        cities	[list] 市
        */
        private String areaId;
        private String areaName;
        private List<CitiesBean> cities;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        /**
         * The city level is the only tree level with latitude and longitude, matching
         * PopularCitiesBean's fields and adding a list of counties.
         */
        public static class CitiesBean {
            /*
            areaId	[string] 市编码
            areaName	[string] 市名称
            lat	[string] 纬度
            lng	[string] 经度
            counties	[list] 区/县
            */
            private String areaId;
            private String areaName;
            private String lat;
            private String lng;
            private List<CountiesBean> counties;

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public List<CountiesBean> getCounties() {
                return counties;
            }

            /**
             * Leaf level: a code and a name only, with no coordinates and no children.
             */
            public static class CountiesBean {
                /*
                areaId	[string] 区/县编码
                areaName	[string] 区/县名称
                */
                private String areaId;
                private String areaName;

                public String getAreaId() {
                    return areaId;
                }

                public String getAreaName() {
                    return areaName;
                }
            }
        }
    }
}

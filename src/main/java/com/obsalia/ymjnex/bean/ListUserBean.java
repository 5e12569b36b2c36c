/*
 * Two selectable lists under data, hz_arr for patients and yy_arr for centres. HzArrBean and
 * YyArrBean have the same shape, an id and a name, but they are separate types, so entries from
 * one list can't be put in the other.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * What a new appointment may name (EDITUSERYUYUE): the patients and the COE centres.
 */
public class ListUserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HzArrBean> hz_arr;
        private List<YyArrBean> yy_arr;

        public List<HzArrBean> getHz_arr() {
            return hz_arr;
        }

        public List<YyArrBean> getYy_arr() {
            return yy_arr;
        }

        /**
         * Patient choice: name for display, id for the request.
         */
        public static class HzArrBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Centre choice, shaped like HzArrBean.
         */
        public static class YyArrBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * GETBANNER: the stored texts (免责声明 mzsm, 用户协议和隐私条款 ystk, 关于我们 gywm) and the
 * banner's image URLs (imgUrl).
 */
public class BannerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mzsm;
        private String ystk;
        private String gywm;
        private List<String> imgUrl;

        public String getMzsm() {
            return mzsm;
        }

        public String getYstk() {
            return ystk;
        }

        public String getGywm() {
            return gywm;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }
    }
}

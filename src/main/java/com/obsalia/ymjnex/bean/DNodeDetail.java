/*
 * One node's payload under data, with getters for patient fields, three int choices, discount
 * plans and images. DiscountBean is the only mutable type here. Its setSelected lets a screen
 * change a plan's flag in place in the list returned by getDiscount.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of VIEWNODE4: the node's three choices (zf, sb, hmb: 0 unset, 1 or 2), the discount plans
 * with their selected flag, remark, operate time and images.
 */
public class DNodeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String patientCard;
        private String operateTime;
        private String remark;
        /**
         * These are ints, so a key missing from the answer leaves 0, the unset state.
         */
        private int zf;
        private int sb;
        private int hmb;
        private List<DiscountBean> discount;
        /**
         * Reuses ANodeDetail's image entry, so image lists from every node share one shape.
         */
        private List<ANodeDetail.DataBean.ImgArrBean> imgArr;

        public String getUserName() {
            return userName;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getZf() {
            return zf;
        }

        public int getSb() {
            return sb;
        }

        public int getHmb() {
            return hmb;
        }

        public List<DiscountBean> getDiscount() {
            return discount;
        }

        public List<ANodeDetail.DataBean.ImgArrBean> getImgArr() {
            return imgArr;
        }

        public static class DiscountBean {
            private String id;
            private String name;
            /**
             * An int flag. setSelected writes to the same object that getDiscount's list holds, so
             * changes show up in that list.
             */
            private int selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }
        }
    }
}

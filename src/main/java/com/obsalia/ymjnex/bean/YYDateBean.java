package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * A month of the scheduling calendar (VIEWCALENDAR): each day with its text and colour, and the
 * colour legend.
 */
public class YYDateBean {
    private DataX data;

    public DataX getData() {
        return data;
    }

    public static class DataX {
        private List<CalendarArrX> calendarArr;
        private List<ColorArrX> colorArr;

        public List<CalendarArrX> getCalendarArr() {
            return calendarArr;
        }

        public List<ColorArrX> getColorArr() {
            return colorArr;
        }

        public static class CalendarArrX {
            /** yyyy-MM-dd; empty for a blank cell */
            private String riqi;
            /** the day's text */
            private String xs;
            /** the day's colour, #RRGGBB, or empty */
            private String ysdm;

            public CalendarArrX() {
            }

            public CalendarArrX(String riqi) {
                this.riqi = riqi;
            }

            public String getRiqi() {
                return riqi;
            }

            public String getXs() {
                return xs;
            }

            public String getYsdm() {
                return ysdm;
            }
        }

        public static class ColorArrX {
            private String remark;
            private String ysdm;

            public String getRemark() {
                return remark;
            }

            public String getYsdm() {
                return ysdm;
            }
        }
    }
}

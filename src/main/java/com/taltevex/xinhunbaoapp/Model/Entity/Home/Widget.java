/*
 * Holds a list of widget entries, each with a string id, a string name and an int image value,
 * filled through per-field setters or through setWidgetData. Unlike Goods and Seller, this class
 * has no response envelope; the list sits directly on it.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import java.util.List;

public class Widget {

    private List<WidgetListEntity> widgetList;

    public void setwidgetList(List<WidgetListEntity> widgetList) {
        this.widgetList = widgetList;
    }

    public List<WidgetListEntity> getwidgetList() {
        return widgetList;
    }

    public static class WidgetListEntity{
        private String widgetId;
        private String widgetName;
        /**
         * Stored as an int, unlike the string fields beside it.
         */
        private int widgetImg;

        public void setwidgetId(String widgetId) {
            this.widgetId = widgetId;
        }

        public void setwidgetName(String widgetName) {
            this.widgetName = widgetName;
        }

        public void setwidgetImg(int widgetImg) {
            this.widgetImg = widgetImg;
        }

        public String getwidgetId() {
            return widgetId;
        }

        public String getwidgetName() {
            return widgetName;
        }

        public int getwidgetImg() {
            return widgetImg;
        }

        @Override
        public String toString() {
            // Wraps widgetImg in quotes although it is an int; for example, a value of 3 prints as
            // widgetImg='3'.
            return "widgetListEntity{" +
                    "widgetId='" + widgetId + '\'' +
                    ", widgetName='" + widgetName + '\'' +
                    ", widgetImg='" + widgetImg + '\'' +
                    '}';
        }

        /**
         * Sets all three fields in one call, replacing any earlier values.
         */
        public void setWidgetData(String widgetId , String widgetName , int widgetImg){
            this.widgetId = widgetId;
            this.widgetName = widgetName;
            this.widgetImg = widgetImg;
        }
    }
}

/*
 * Groups event payload types: FileBean carries a type string, and VipBean carries no data.
 */
package com.elnorio.luyinji.bean;

public class EventBean {

    public static class FileBean {
        public String type;

        public FileBean(String type) {
            this.type = type;
        }
    }

    public static class VipBean {

    }
}

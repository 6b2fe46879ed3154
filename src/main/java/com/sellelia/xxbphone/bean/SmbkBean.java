/*
 * Holds a data list whose entries each carry only a name string.
 */
package com.sellelia.xxbphone.bean;

import java.util.List;

public class SmbkBean {
    private List<DataDTO> data;

    public static class DataDTO {
        private String name;

        public String getName() {
            return name;
        }
    }
}

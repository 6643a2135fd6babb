// Small working replacement of the framework's bean RechageBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean;

public class RechageBean {
    private String id;
    private String name;
    private String price;
    private String salePrice;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getDescription() {
        return description;
    }
}

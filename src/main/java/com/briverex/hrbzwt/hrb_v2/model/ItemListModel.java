/*
 * Describes one tile of ItemListAdapter. imgurl is an int resource id that the adapter hands to
 * Glide, and itemName is the label whose exact text picks its colour. Unlike the other models, it
 * is not Serializable.
 */
package com.briverex.hrbzwt.hrb_v2.model;

public class ItemListModel {

    private int imgurl;
    private String itemName;
    private String externally;
    private String url;

    public int getImgurl() {
        return imgurl;
    }

    public void setImgurl(int imgurl) {
        this.imgurl = imgurl;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getExternally() {
        return externally;
    }

    public void setExternally(String externally) {
        this.externally = externally;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

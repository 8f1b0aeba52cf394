/*
 * A data holder pairing one card record, typed as MyCardsListModel.CardMapBean, with a list of
 * CardDetailBean entries; each entry holds an image URL string, a card name and a list of
 * MyCardDetailModel.DatasArrayBean items. The accessors only store and return references, so a
 * list passed in stays shared with the caller.
 */
package com.briverex.hrbzwt.service.model;

import com.briverex.hrbzwt.service.ShowCards.model.MyCardDetailModel;
import com.briverex.hrbzwt.service.ShowCards.model.MyCardsListModel;

import java.io.Serializable;
import java.util.List;

public class CardFileDetailModel implements Serializable {

    /**
     * Java serialization of this model also needs CardMapBean to be Serializable, since this field
     * is written along with it.
     */
    private MyCardsListModel.CardMapBean cardInfo;
    /**
     * This stays null until it is set, so callers must tell a missing list apart from an empty
     * one.
     */
    private List<CardDetailBean> cardInfoList;

    public MyCardsListModel.CardMapBean getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(MyCardsListModel.CardMapBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public List<CardDetailBean> getCardInfoList() {
        return cardInfoList;
    }

    public void setCardInfoList(List<CardDetailBean> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    /**
     * A non-static inner class: each entry is bound to an enclosing CardFileDetailModel, and
     * serializing an entry writes that enclosing object too.
     */
    public class CardDetailBean implements Serializable {

        private String imgUrl;
        private String cardName;
        /**
         * Serializing this list needs each DatasArrayBean in it to be Serializable, or writing
         * fails with NotSerializableException.
         */
        private List<MyCardDetailModel.DatasArrayBean> cardContent;


        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public List<MyCardDetailModel.DatasArrayBean> getCardContent() {
            return cardContent;
        }

        public void setCardContent(List<MyCardDetailModel.DatasArrayBean> cardContent) {
            this.cardContent = cardContent;
        }
    }


}

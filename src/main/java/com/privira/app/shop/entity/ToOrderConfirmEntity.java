/*
 * Carries an order form and an over-sea flag between Android components as a Parcelable.
 * writeToParcel writes the int flag and then the nested OrderFormEntity, and the Parcel
 * constructor reads them back in that same order.
 */
package com.privira.app.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ToOrderConfirmEntity implements Parcelable {
    public static final Parcelable.Creator<ToOrderConfirmEntity> CREATOR =
            new ToOrderConfirmEntityCreator();
    private int             isOverSea;
    private OrderFormEntity orderForm;

    public int getIsOverSea() {
        return this.isOverSea;
    }

    /**
     * True only when the stored int is exactly 1, so 0, 2 or -1 all give false.
     */
    public boolean isOverSea() {
        return this.isOverSea == 1;
    }

    public void setIsOverSea(int isOverSea) {
        this.isOverSea = isOverSea;
    }

    public OrderFormEntity getOrderForm() {
        return this.orderForm;
    }

    public void setOrderForm(OrderFormEntity orderFormEntity) {
        this.orderForm = orderFormEntity;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.isOverSea);
        parcel.writeParcelable(this.orderForm, flags);
    }

    public ToOrderConfirmEntity() {
    }

    protected ToOrderConfirmEntity(Parcel parcel) {
        this.isOverSea = parcel.readInt();
        // Passes OrderFormEntity's class loader so the nested object's class can be found while
        // unparcelling; a null orderForm written by writeParcelable reads back as null.
        this.orderForm = (OrderFormEntity) parcel.readParcelable(
                OrderFormEntity.class.getClassLoader());
    }
}

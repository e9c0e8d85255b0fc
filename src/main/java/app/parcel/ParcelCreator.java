/*
 * One Parcelable.Creator class serves several parcelable types, chosen by a kind number fixed at
 * construction: 0 Version, 1 IconFallbackImage, 2 ItemList, 3 SignalParcel, 4 StatusParcel, 5
 * IntParcel, 6 BoolParcel, and any other value Holder. Version and IconFallbackImage keep
 * instances of kind 0 and 1 as their CREATOR. createFromParcel and newArray switch on the same
 * numbers, so the two mappings have to stay aligned.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import signal.SignalParcel;
import signal.StatusParcel;

import state.BoolParcel;
import state.IntParcel;

import holder.Holder;

import app.model2.IconFallbackImage;
import app.model2.ItemList;

// 根据 kind 创建对应的 Parcelable 类型
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor; both switches read it to decide which type to produce.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                return new Version(parcel);
            case 1:
                // Reads in the order IconFallbackImage.writeToParcel writes: two ints, then for
                // each string a marker where 0 means a string follows and any other value gives
                // null. Java evaluates arguments left to right, which keeps the reads in this
                // order.
                return new IconFallbackImage(parcel.readInt(), parcel.readInt(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null);
            case 2:
                // The list is read with ItemList's class loader, which is used to resolve its
                // elements.
                return new ItemList(parcel.readArrayList(ItemList.class.getClassLoader()));
            case 3:
                return new SignalParcel(parcel);
            case 4:
                return new StatusParcel(parcel);
            case 5:
                // IntParcel is built empty and then takes its value from one int.
                IntParcel aIntParcel = new IntParcel();
                aIntParcel.value = parcel.readInt();
                return aIntParcel;
            case 6:
                BoolParcel aBoolParcel = new BoolParcel(parcel);
                // A nonzero byte reads as true and zero as false, read after the constructor has
                // taken its share of the parcel.
                aBoolParcel.flag = parcel.readByte() != 0;
                return aBoolParcel;
            default:
                // Unknown kinds, negative ones included, fall through to Holder, which then reads
                // one more int into value.
                Holder aHolder = new Holder(parcel);
                aHolder.value = parcel.readInt();
                return aHolder;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Array element types follow the same kind mapping as createFromParcel.
        switch (kind) {
            case 0:
                return new Version[size];
            case 1:
                return new IconFallbackImage[size];
            case 2:
                return new ItemList[size];
            case 3:
                return new SignalParcel[size];
            case 4:
                return new StatusParcel[size];
            case 5:
                return new IntParcel[size];
            case 6:
                return new BoolParcel[size];
            default:
                return new Holder[size];
        }
    }
}

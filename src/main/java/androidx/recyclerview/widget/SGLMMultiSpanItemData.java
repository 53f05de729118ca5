/*
 * Holds the gap data of one item that spans several spans and round-trips it through a Parcel. The
 * parcel constructor reads the fields in the exact order writeToParcel writes them.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;

import java.util.Arrays;

class SGLMMultiSpanItemData {
    int mGapDir;
    int[] mGapPerSpan;
    boolean mHasUnwantedGapAfter;
    int mPosition;
    int mSpanCount;

    public SGLMMultiSpanItemData() {
    }

    public SGLMMultiSpanItemData(Parcel parcel) {
        this.mPosition = parcel.readInt();
        this.mGapDir = parcel.readInt();
        this.mHasUnwantedGapAfter = parcel.readInt() == 1;
        this.mSpanCount = parcel.readInt();
        int i = this.mSpanCount;
        // A count of zero or less leaves mGapPerSpan null.
        if (i > 0) {
            this.mGapPerSpan = new int[i];
            parcel.readIntArray(this.mGapPerSpan);
        }
    }

    /**
     * Returns 0 for a null array or any span outside [i, i + mSpanCount). For example, with i=2
     * and mSpanCount=3, i2=4 reads index 2 and i2=5 returns 0.
     */
    public int getGapForSpan(int i, int i2) {
        int[] iArr = this.mGapPerSpan;
        if (iArr == null || i2 < i || i2 >= this.mSpanCount + i) {
            return 0;
        }
        return iArr[i2 - i];
    }

    public String obtainString() {
        return "MultipleSpanItem{mPosition=" + this.mPosition + ", mGapDir=" + this.mGapDir + ", mHasUnwantedGapAfter=" + this.mHasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.mGapPerSpan) + '}';
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mPosition);
        parcel.writeInt(this.mGapDir);
        parcel.writeInt(this.mHasUnwantedGapAfter ? 1 : 0);
        int[] iArr = this.mGapPerSpan;
        // A null or empty array is written as a count of 0 with no array, which the reader then
        // skips.
        if (iArr == null || iArr.length <= 0) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(iArr.length);
        parcel.writeIntArray(this.mGapPerSpan);
    }
}

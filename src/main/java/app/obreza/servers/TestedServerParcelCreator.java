package app.obreza.servers;

import android.os.Parcel;
import android.os.Parcelable;

public final class TestedServerParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads the fields back in the order writeToParcel wrote them.
        return new Server(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new Server[i];
    }
}

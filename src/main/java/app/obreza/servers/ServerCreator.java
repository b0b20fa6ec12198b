/*
 * Parcelable.Creator for Server, used as Server.CREATOR. createFromParcel leaves all reading to
 * Server's Parcel constructor, and newArray returns an array of nulls.
 */
package app.obreza.servers;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerCreator implements Parcelable.Creator<Server> {
    @Override
    public Server createFromParcel(Parcel parcel) {
        // Reads the fields back in the order writeToParcel wrote them.
        return new Server(parcel, null);
    }

    @Override
    public Server[] newArray(int size) {
        return new Server[size];
    }
}

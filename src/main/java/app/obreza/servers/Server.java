/*
 * Holds one server's id, tsId and four encoded text fields, and carries them between components as
 * a Parcelable. The Parcel constructor and writeToParcel must agree on field order, and
 * ServerCreator, exposed as CREATOR, calls that constructor. The text stays in its stored form
 * until a getter runs decode on it, so every getter call decodes again.
 */
package app.obreza.servers;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Server record passed through a Parcel. The text fields stay encoded, and only the getters decode
 * them.
 */
public class Server implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds Server objects from a Parcel.
     */
    public static final Creator<Server> CREATOR = new ServerCreator();

    /**
     * Boxed, but writeToParcel unboxes it, so it must be set before the object is parcelled. A
     * Server read from a Parcel always has a non-null id and tsId, because readInt returns a
     * primitive.
     */
    public Integer id;
    public String name;
    public String logo;
    public String url;
    public String dlUrl;
    /**
     * The tests pass the row type here: ServerListAdapter shows the FTP icon for 2 and the media
     * icon for 7.
     */
    public Integer tsId;

    /**
     * The read order must match writeToParcel: id, name, logo, url, dlUrl, then tsId.
     */
    public Server(Parcel in, ServerCreator creator) {
        // The creator argument is never read, and ServerCreator passes null for it.
        this.id = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.url = in.readString();
        this.dlUrl = in.readString();
        this.tsId = in.readInt();
    }

    public Server(Integer id, String name, String logo, String url, String dlUrl, Integer tsId) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.url = url;
        this.dlUrl = dlUrl;
        this.tsId = tsId;
    }

    /**
     * Swaps three fixed tokens, then Base64-decodes the result. A null input throws
     * NullPointerException, and malformed Base64 throws IllegalArgumentException.
     */
    public final String decode(String str) {
        // Each token is replaced wherever it occurs, not only the first time, before the Base64
        // step runs.
        String replaced = str.replace("!Bef", "R")
                .replace("@bfg", "ak")
                .replace("@jko", "Ax");
        byte[] data = Base64.decode(replaced.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
        // Uses the platform default charset, which on Android is UTF-8.
        return new String(data);
    }

    public String getDlUrl() {
        return decode(dlUrl);
    }

    public String getLogo() {
        return decode(logo);
    }

    public String getName() {
        return decode(name);
    }

    public String getUrl() {
        return decode(url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeInt unboxes its argument, so a null id or tsId throws NullPointerException here.
        parcel.writeInt(id);
        // writeString accepts null, so a null text field survives the round trip, but its getter
        // would then throw inside decode.
        parcel.writeString(name);
        parcel.writeString(logo);
        parcel.writeString(url);
        parcel.writeString(dlUrl);
        parcel.writeInt(tsId);
    }
}

/*
 * Queues a DownloadManager request for a download reported from a page opened by the popup menu's
 * preview item. The file is saved under its own name in the public Downloads folder with a visible
 * notification, and a toast follows. It does the same work as FragmentDownloadCallback; only the
 * route to the context differs.
 */
package app.obreza.servers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import c.l.a.c.c_2;

import java.io.File;

public class MenuDownloadCallback extends c_2 {
    public final ServerMenuListener owner;
    public MenuDownloadCallback(ServerMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        String[] split = url.split("/");
        // last path segment is the file name, the host part is used as description
        String filename = split[split.length - 1];
        String downloadMessage = split[2];
        // The context is reached through the menu listener, then its long-click listener, then the
        // ServersFragment, so a fragment already detached from its activity gives a null context
        // here.
        DownloadManager downloadManager = (DownloadManager) owner.owner.owner.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(filename);
        request.setDescription(downloadMessage);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        File downloadDestination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloadDestination.mkdirs();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        downloadManager.enqueue(request);
        Toast.makeText(owner.owner.owner.getContext(), "Download Started!", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Serves as the launch screen. On create it asks Dexter for network, location and storage
 * permissions. checkConnection fetches a JSON server list over Volley when a network is active;
 * otherwise it hides the spinner and shows a retry label. parseServers turns the servers array
 * into Server objects and the details array into seven test URLs, sends them to MainActivity in an
 * Intent and finishes. The static helpers forward to instance methods, so code that holds only the
 * activity can start a request or open the permission dialog.
 */
package com.gardera.bdixtools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import app.obreza.servers.PermissionErrorListener;
import app.obreza.servers.PermissionsCheckListener;
import app.obreza.servers.Server;
import app.obreza.servers.SettingsClickListener;
import app.obreza.servers.SplashErrorListener;
import app.obreza.servers.SplashResponseListener;
import app.obreza.servers.RetryConnectionClickListener;
import app.obreza.servers.DialogCancelListener;

import com.karumi.dexter.Dexter;
import com.dorritec.richtext.RichText;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Created by the first requestServers call and reused for retries; stays null until then.
     */
    public RequestQueue requestQueue;
    /**
     * Never cleared in this class, so each parseServers call appends to entries that earlier calls
     * left.
     */
    public ArrayList<Server> serverList = new ArrayList<>();

    public Integer primaryServerId;
    public String primaryIp,primaryServerName;
    /**
     * Filled from the response's details array and forwarded to MainActivity under the same key
     * names.
     */
    public String bdixPingUrl,bdixDlUrl,bdixUlUrl,inPingUrl,inDlUrl,inUlUrl,ipApiUrl;

    public Integer secondaryServerId;
    public String secondaryIp;
    public String secondaryServerName;

    /**
     * Looks only at the active network: a null NetworkInfo means no default network, so the
     * offline branch runs.
     */
    public static void checkConnection(SplashActivity activity){
        ConnectivityManager connectivityManager=
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected= activeNetworkInfo !=null && activeNetworkInfo.isConnected();

        if (isConnected){

            activity.requestServers();

        }else {

            // Looked up by id here and stored, so getLoadingIndicator returns this view
            // afterwards.
            activity.loadingIndicator=(AVLoadingIndicatorView)activity.findViewById(R.id.avi);
            activity.loadingIndicator.smoothToHide();

            Toast.makeText(activity,"No Internet Connection! Connect & Retry",Toast.LENGTH_SHORT).show();

            RichText richText=(RichText)activity.findViewById(R.id.retry);
            richText.setVisibility(View.VISIBLE);
            richText.setOnClickListener(new RetryConnectionClickListener(activity,richText));

        }
    }

    public static AVLoadingIndicatorView getLoadingIndicator(SplashActivity activity) {
        return activity.loadingIndicator;
    }

    public static void retryRequest(SplashActivity activity) {
        activity.requestServers();
    }

    public static void openPermissionDialog(SplashActivity activity) {
        activity.showPermissionDialog();
    }

    public final void requestServers() {

        JsonObjectRequest request =new JsonObjectRequest(Request.Method.GET, "https://api.netcheck.example/api.php?per=true", null,
                new SplashResponseListener(this),new SplashErrorListener(this)) ;

            // One queue serves the first request and every retry; onDestroy stops its dispatchers.
            if (requestQueue == null) {
                // Volley's disk cache goes in a volley subfolder of the app cache directory, and
                // HurlStack sends the HTTP calls.
                File cacheDir=new File(getCacheDir(),"volley");
                BasicNetwork network=new BasicNetwork(new HurlStack());
                requestQueue =new RequestQueue(new DiskBasedCache(cacheDir),network);
                // start() launches the cache and network dispatcher threads; queued requests only
                // run once it has been called.
                requestQueue.start();
            }
            requestQueue.add(request);

    }

    /**
     * Each servers entry needs server_id, server_name, server_logo, server_url, download_url and
     * server_type, and each details entry needs the seven URL keys; a missing key throws
     * JSONException.
     */
    public final void parseServers(JSONObject response) {

        try {

            JSONArray  jsonArray=response.getJSONArray("servers");

            for (int i=0;i<jsonArray.length();i++){

                JSONObject json=jsonArray.getJSONObject(i);

                Server server=new Server(primaryServerId,primaryIp,secondaryIp,primaryServerName,
                        secondaryServerName,secondaryServerId);

                server.id=json.getInt("server_id");
                server.name=json.getString("server_name");
                server.logo=json.getString("server_logo");
                server.url=json.getString("server_url");
                server.dlUrl=json.getString("download_url");
                server.tsId=json.getInt("server_type");

                serverList.add(server);

            }

            // Every details entry overwrites the same seven fields, so the last one wins: with two
            // entries, the URLs come from index 1.
            JSONArray  detailsArray=response.getJSONArray("details");

            for (int j=0;j<detailsArray.length();j++){

                JSONObject jsonObject=detailsArray.getJSONObject(j);

                bdixPingUrl=jsonObject.getString("bdix_ping_url");
                bdixDlUrl=jsonObject.getString("bdix_dl_url");
                bdixUlUrl=jsonObject.getString("bdix_ul_url");

                inPingUrl=jsonObject.getString("in_ping_url");
                inDlUrl=jsonObject.getString("in_dl_url");
                inUlUrl=jsonObject.getString("in_ul_url");

                ipApiUrl=jsonObject.getString("ip_api_url");

            }


        }catch (JSONException jsonException){

            // The exception is only logged. Servers added before the failure stay in the list,
            // unread URL fields keep their earlier values (null on a first call), and MainActivity
            // is still launched.
            jsonException.printStackTrace();

        }

        // putParcelableArrayListExtra needs a list of Parcelable elements, so Server must stay
        // Parcelable for this to compile.
        Intent mainIntent=new Intent(this,MainActivity.class);
        mainIntent.putParcelableArrayListExtra("serversList",serverList);

        mainIntent.putExtra("bdix_ping_url",bdixPingUrl);
        mainIntent.putExtra("bdix_dl_url",bdixDlUrl);
        mainIntent.putExtra("bdix_ul_url",bdixUlUrl);

        mainIntent.putExtra("in_ping_url",inPingUrl);
        mainIntent.putExtra("in_dl_url",inDlUrl);
        mainIntent.putExtra("in_ul_url",inUlUrl);

        mainIntent.putExtra("ip_api_url",ipApiUrl);

        startActivity(mainIntent);
        finish();

    }

    public final void showPermissionDialog() {

            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            builder.setTitle("Required Permissions");
            builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");

            builder.setPositiveButton("Take Me To SETTINGS",new SettingsClickListener(this));

            builder.setNegativeButton("Cancel",new DialogCancelListener(this));

            builder.create().show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Asks for all six permissions in one batch; onSameThread sends the listener callbacks to
        // the thread that calls check(), here the main thread.
        Dexter.withActivity(this).withPermissions(

                Manifest.permission.INTERNET,Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionsCheckListener(this)).withErrorListener(new PermissionErrorListener(this))
                .onSameThread().check();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is null if no request was ever made; stop() ends its dispatcher threads so
        // they don't outlive the activity.
        if (requestQueue != null) requestQueue.stop();
    }

}

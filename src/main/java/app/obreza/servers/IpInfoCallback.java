/*
 * Receives a JSONObject for an IpFragment and copies seven of its string values into that
 * fragment's views, one key per view.
 */
package app.obreza.servers;

import org.json.JSONException;
import org.json.JSONObject;

public class IpInfoCallback implements c.c.f.b_2 {
    public final IpFragment fragment;

    public IpInfoCallback(IpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.c.d.a_2 error) {

    }

    @Override
    public void a(JSONObject jsonObject) {
        // Keys are read in order and getString throws JSONException for a missing key, so one gap
        // stops the rest: without "city", the ip, isp, as and org views are filled while city,
        // timezone and country keep their old text.
        try {
            IpFragment.getIpView(fragment).setText(jsonObject.getString("query"));
            IpFragment.getIspView(fragment).setText(jsonObject.getString("isp"));
            IpFragment.getAsnView(fragment).setText(jsonObject.getString("as"));
            IpFragment.getOrgView(fragment).setText(jsonObject.getString("org"));
            IpFragment.getCityView(fragment).setText(jsonObject.getString("city"));
            IpFragment.getTimezoneView(fragment).setText(jsonObject.getString("timezone"));
            IpFragment.getCountryView(fragment).setText(jsonObject.getString("country"));
        } catch (JSONException e) {
            // The exception is only printed and nothing is shown in the views.
            e.printStackTrace();
        }
    }
}

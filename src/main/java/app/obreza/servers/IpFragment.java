/*
 * Shows lookup results in seven RichText views, filled with values such as the ISP, city and
 * country. onCreateView reads a URL from the fragment arguments, inflates the layout and looks up
 * the views. It then wraps the URL in a g_2.a_2, builds a g_2 from that and calls its a with an
 * IpInfoCallback for this fragment. The callback fills the views through the static getters, which
 * let it reach each view by passing the fragment.
 */
package app.obreza.servers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.c.b.g_2;

import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.R;

public class IpFragment extends Fragment {
    public RichText ipView;
    public RichText ispView;
    public RichText countryView;
    public RichText orgView;
    public RichText cityView;
    public RichText timezoneView;
    public RichText asnView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null when the fragment was created without a Bundle, so this line then
        // throws a NullPointerException; getString yields null when the key is absent.
        final String apiUrl = getArguments().getString("ip_api_url");
        final View root = inflater.inflate(R.layout.fragment_ip, container, false);
        // All seven fields are assigned before the callback is created, so IpInfoCallback finds
        // them set whenever it writes to them.
        ipView = root.findViewById(R.id.ip);
        ispView = root.findViewById(R.id.isp);
        asnView = root.findViewById(R.id.asn);
        orgView = root.findViewById(R.id.org);
        timezoneView = root.findViewById(R.id.timezone);
        cityView = root.findViewById(R.id.city);
        countryView = root.findViewById(R.id.country);
        g_2.a_2 request = new g_2.a_2<>(apiUrl);
        new g_2<>(request).a(new IpInfoCallback(this));
        return root;
    }

    public static RichText getIpView(IpFragment fragment) {
        return fragment.ipView;
    }

    public static RichText getIspView(IpFragment fragment) {
        return fragment.ispView;
    }

    public static RichText getCountryView(IpFragment fragment) {
        return fragment.countryView;
    }

    public static RichText getOrgView(IpFragment fragment) {
        return fragment.orgView;
    }

    public static RichText getCityView(IpFragment fragment) {
        return fragment.cityView;
    }

    public static RichText getTimezoneView(IpFragment fragment) {
        return fragment.timezoneView;
    }

    public static RichText getAsnView(IpFragment fragment) {
        return fragment.asnView;
    }
}

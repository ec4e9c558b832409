/*
 * Fetches the promoted-app list from one of two endpoints, chosen by isExit, through one
 * process-wide Volley queue, and turns the response's app_list array into AppList objects. The raw
 * response is cached in preferences under a key that differs by isExit. For the non-exit call, the
 * app_data object also fills static fields in Common and stores ad unit ids in preferences. Each
 * path ends by calling the context's OnAppListReceived, with null on failure, so the context
 * passed in must implement AppListListener.
 */
package mobile.tools.videoplayer.maxvideoplayer.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import mobile.tools.videoplayer.maxvideoplayer.model.AppList;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {
    /**
     * Set from the context again just before each callback, rather than once at construction.
     */
    AppListListener objAppListListener;
    // One queue for the process, so its dispatcher threads are started only once.
    private static RequestQueue requestQueue;

    public interface AppListListener
    {
        void OnAppListReceived(ArrayList<AppList> appLists, boolean isExit);
    }

    /**
     * Reads five string fields per entry. If any entry lacks one or is not an object, the whole
     * result is null rather than a partial list, and an empty array gives an empty list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray)
    {
        ArrayList<AppList> appLists = new ArrayList<>();
        try {
            for(int i=0; i< jsonArray.length(); i++)
            {
                AppList objAppList = new AppList();
                // Each key name is looked up through SecureEnvironment at runtime, once per field
                // per entry.
                objAppList.setAppName(jsonArray.getJSONObject(i).getString(SecureEnvironment.getString("appname")));
                objAppList.setAppUrl(jsonArray.getJSONObject(i).getString(SecureEnvironment.getString("applink")));
                objAppList.setAppImage(jsonArray.getJSONObject(i).getString(SecureEnvironment.getString("icon")));
                objAppList.setBanner(jsonArray.getJSONObject(i).getString(SecureEnvironment.getString("banner")));
                objAppList.setPackagename(jsonArray.getJSONObject(i).getString(SecureEnvironment.getString("package")));
                appLists.add(objAppList);
            }

        } catch (Exception e) {
            return null;
        }
        return appLists;
    }
    
    public void SelectAllApps(final Context context, final boolean isExit) {
        try {
            // Created only on the first call, from the application context so that the queue does
            // not keep the calling Activity.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            String url = "";
            if(isExit)
            {
                 // The URL is the endpoint base, a slash, then the app id.
                 url = SecureEnvironment.getString("api_exit")+"/"+SecureEnvironment.getString("app_id");
            }
            else
            {
                url = SecureEnvironment.getString("api_splash") +"/"+ SecureEnvironment.getString("app_id");
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                        try {
                            if (object != null) {
                                // The raw response is cached before any field is read, so it is
                                // saved even when later parsing fails.
                                if(isExit)
                                    Common.setPrefString(context,SecureEnvironment.getString("exit_json"),object.toString());
                                else
                                    Common.setPrefString(context,SecureEnvironment.getString("splash_json"),object.toString());
                                if(!isExit)
                                {
                                    // If app_data is missing, getJSONObject throws and control
                                    // goes to the catch below, which reports null even when
                                    // app_list is present.
                                    JSONObject app_data=object.getJSONObject("app_data");
                                    if (app_data != null) {
                                        Common.privacyPolicy = app_data.getString(SecureEnvironment.getString("privacy"));
                                        Common.accountLink = app_data.getString(SecureEnvironment.getString("account"));

                                        // Only the string "1" approves, and a numeric 1 also
                                        // matches because getString converts it to "1". Any other
                                        // value, such as "true", sets isApproved to false.
                                        if(app_data.getString(SecureEnvironment.getString("approve")).equals("1")) {
                                            Common.isApproved=true;
                                        } else {
                                            Common.isApproved=false;
                                        }
                                        // Each ad setting is stored under a preference key equal
                                        // to its JSON key.
                                        Common.setPrefString(context,SecureEnvironment.getString("fb_banner"),app_data.getString(SecureEnvironment.getString("fb_banner")));
                                        Common.setPrefString(context,SecureEnvironment.getString("fb_inter"),app_data.getString(SecureEnvironment.getString("fb_inter")));
                                        Common.setPrefString(context,SecureEnvironment.getString("fb_native"),app_data.getString(SecureEnvironment.getString("fb_native")));
                                        Common.setPrefString(context,SecureEnvironment.getString("admob_inter"),app_data.getString(SecureEnvironment.getString("admob_inter")));
                                        Common.setPrefString(context,SecureEnvironment.getString("admob_native"),app_data.getString(SecureEnvironment.getString("admob_native")));
                                        Common.setPrefString(context,SecureEnvironment.getString("admob_banner"),app_data.getString(SecureEnvironment.getString("admob_banner")));
                                        Common.setPrefString(context,SecureEnvironment.getString("admob_video"),app_data.getString(SecureEnvironment.getString("admob_video")));
                                    }
                                }

                                // A missing app_list also throws and is reported as null. The
                                // listener also gets null when any entry is incomplete.
                                JSONArray jsonArray = object.getJSONArray("app_list");
                                if (jsonArray != null) {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray),isExit);
                                }
                            }
                            else
                            {
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived(null,isExit);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived(null,isExit);
                        }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley calls this for failures such as timeouts, error status codes or a
                    // body that does not parse as a JSON object.
                    Log.e("Error", "Error: " + error.getMessage());

                    objAppListListener = (AppListListener) context;
                    objAppListListener.OnAppListReceived(null,isExit);
                }
            });
            requestQueue.add(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();

            // Failures while building or queueing the request are reported the same way,
            // synchronously, before this method returns.
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null,isExit);
        }
    }
}

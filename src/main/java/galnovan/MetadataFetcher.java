/*
 * Downloads a JSON metadata list for a given type, picks the entry at index, and passes that
 * entry's directory, name sequence and item count to the callback. A network error or a
 * JSONException shows a toast instead, and the callback is not called.
 */
package galnovan;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetadataFetcher {

    public interface MetadataCallback {
        void onMetadataLoaded(String folder, String fileName, int itemCount);
    }

    public static void fetchMetadata(final Context context, String type, final int index, final MetadataCallback callback) {
        StringRequest req = new StringRequest("https://www.logo-data.example/logomaker/mysqlhelper.php?TYPE=" + type,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jArray = new JSONObject(response).getJSONArray("metadata");
                            // An index past the end of "metadata" throws JSONException and ends in
                            // the toast.
                            JSONObject jobj = jArray.getJSONObject(index);

                            String dirName = jobj.getString("LogoDirectory");
                            String folderName = jobj.getString("NameSeq");
                            String items = jobj.getString("TotalItems");

                            // TotalItems arrives as a string, so "45" becomes 45. The folder
                            // argument receives LogoDirectory and fileName receives NameSeq.
                            int count = Integer.parseInt(items);
                            callback.onMetadataLoaded(dirName, folderName, count);

                        } catch (JSONException e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "No Internet", Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is built on every call.
        Volley.newRequestQueue(context).add(req);
    }


}

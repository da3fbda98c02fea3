/*
 * Shows the status of past payouts. It reads the stored payout ids from EarningsDatabase and posts
 * each id in turn to a payout server, parsing each JSON reply into a PayOutItem. Once every id has
 * been tried, the collected items go into the list through TransactionAdapter. Requests run
 * strictly one after another because each response triggers the next through loadNextTransaction,
 * and the progress dialog stays open until that chain ends.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import scratchcard.coy.scratchcard.R;

public class PayOutTRansactions extends AppCompatActivity {
    ListView listView;
   ArrayList<PayOutItem> transactions;
    private static TransactionAdapter adapter;
    ArrayList<String> transactionIds;
EarningsDatabase database;
/**
 * Position of the id being fetched; the background task reads it and handleResponse advances it on
 * the main thread, which stays consistent because only one task runs at a time.
 */
int currentIndex=0;
    ProgressDialog progressDialog;
    /**
     * Called once at start and again after each response, so requests run one at a time in
     * id order. The adapter is built only after currentIndex passes the last id; for 3 ids, that
     * happens after the third response.
     */
    public void  loadNextTransaction(){
        if(currentIndex<transactionIds.size())
        {
            FetchTransactionTask fetchTransactionTask= new FetchTransactionTask();
            fetchTransactionTask.execute();
        }
        else{
        adapter = new TransactionAdapter(transactions, getApplicationContext());
        listView.setAdapter(adapter);
            Toast.makeText(PayOutTRansactions.this,"Fnished",Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_out_transactions);
        listView=findViewById(R.id.list);
        transactions=new ArrayList<>();
progressDialog=new ProgressDialog(this);
        database=  new EarningsDatabase(this);
        transactionIds=database.getPayOutIds();
        // With no stored ids, no request is made and the dialog is never shown, so the list stays
        // empty.
        if(transactionIds.size()==0)
        {
            Toast.makeText(PayOutTRansactions.this,"\u0906\u092a\u0928\u0947 \u0905\u092d\u093f\u0924\u0915 \u090f\u0915 \u092d\u0940 \u092a\u0947-\u0906\u090a\u091f \u091f\u094d\u0930\u093e\u0902\u091c\u0947\u0915\u094d\u0936\u0928 \u0928\u0939\u0940\u0902 \u0915\u093f\u092f\u093e \u0939\u0948",Toast.LENGTH_LONG).show();
        }
        else
        {
            progressDialog.show();
            loadNextTransaction();
        }
    }
    private  class FetchTransactionTask extends AsyncTask<Void, Void, String> {

        /**
         * Posts the current id as a form-encoded Id parameter and joins the reply lines without
         * separators. On any exception it returns whatever was read so far, possibly an empty
         * string, which then fails JSON parsing in handleResponse.
         */
        protected   String fetchTransactionDetails(Void... voids) {
            HttpURLConnection urlConnection = null;
            StringBuilder result = new StringBuilder();

            try {
                URL url = new URL("https://payouts.example/index.php/paymentprocess/getTransactionDetailsById");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);

                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("Id", transactionIds.get(currentIndex));
                // getEncodedQuery yields Id=value with the value percent-encoded, and that string
                // becomes the request body.
                String data = builder.build().getEncodedQuery();

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(data);
                writer.flush();
                writer.close();
                os.close();

                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return result.toString();
        }



        protected  void handleResponse(String s) {
            // Advancing the index before parsing keeps a bad reply from causing the same id to be
            // fetched again.
            currentIndex++;
            try {
                JSONObject jsonObject=new JSONObject(s);
                // All eight keys must be present; a single missing key throws JSONException and
                // the whole item is dropped.
                PayOutItem item=new PayOutItem(jsonObject.getString("Date_"),jsonObject.getString("Id"),jsonObject.getString("Status"),
                        jsonObject.getString("amount"),jsonObject.getString("attachmenturl"),jsonObject.getString("mobileNumber"),jsonObject.getString("paymentType"),jsonObject.getString("message"));
                transactions.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The chain goes on after a response that cannot be parsed too, so the list is built
            // and the dialog closes.
            loadNextTransaction();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread, keeping the network call off the main thread.
            return fetchTransactionDetails(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so handleResponse may touch the list and start the next
            // task.
            handleResponse(result);
        }
    }
}

/*
 * Lets the user request a payout of the stored balance: a balance below 10000 is refused,
 * otherwise a dialog asks for a ten-character mobile number and PayoutTask posts the amount,
 * number and a fixed payment type to a payment server. The task sends the request on a background
 * thread and hands the response body to showResult on the main thread, which calls
 * clearTransactions and savePayOutId once an Id comes back. mobileNumber is the state shared
 * between the dialog and the task, so it must be set before execute. The screen also shows a
 * banner ad, a button to the payout history and two more options that only show messages.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import scratchcard.coy.scratchcard.R;

public class redeem extends AppCompatActivity {

    /**
     * Kept so the anonymous listeners below can build dialogs with the activity as context.
     */
    final Context context = this;
    ImageButton withdrawButton;
    ImageButton option2Button;
    ImageButton option3Button;
    EarningsDatabase storage;
    ProgressDialog progressDialog;
    Button allTransactionsButton;
    /**
     * Written by the Send handler just before the task starts and read in doInBackground; it stays
     * empty until then.
     */
    String mobileNumber = "";
    AdView adView;


    //AsyncTask to post the payout request to the payment server
    private class PayoutTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {

            // Collects the response even when an exception cuts the request short, so the method
            // returns partial or empty text instead of null.
            StringBuilder stringBuilder = new StringBuilder();
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://payments.example/index.php/paymentprocess/PostData");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                //setting output to true
                httpURLConnection.setDoOutput(true);
                //setting input to true
                httpURLConnection.setDoInput(true);

                // The balance is read again here on the background thread and divided by 100 for
                // sending: a stored total of 12345 goes out as 123.45.
                float value = storage.getTotalAmount() / 100f;

                //building the form parameters
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("amount", String.valueOf(value))
                        .appendQueryParameter("mobileNumber", mobileNumber)
                        .appendQueryParameter("paymentType", "PayTm");
                // getEncodedQuery gives the parameters URL-encoded and joined with ampersands,
                // which is the form body written below; with amount 123.45 it starts
                // amount=123.45&mobileNumber=.
                String query = builder.build().getEncodedQuery();

                OutputStream outputStream = httpURLConnection.getOutputStream();
                // The writer is flushed and closed before the input stream is opened, so the whole
                // body is sent before the response is read.
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                bufferedWriter.write(query);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();

                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // readLine drops line breaks, so a multi-line body is joined into one string; that
                // is enough for parsing one JSON object.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

            } catch (Exception e) {
                // Any failure is only logged; the text read so far is still returned and passed on
                // to showResult.
                e.printStackTrace();
            } finally {
                httpURLConnection.disconnect();
            }

            return stringBuilder.toString();
        }

        //Shows the response of the payout request
        protected void showResult(String result) {
            try {
                JSONObject jsonResponse = new JSONObject(result);

                // getString throws when the body isn't a JSON object with an Id key, an empty body
                // included; then clearTransactions and savePayOutId are skipped.
                String payOutId = jsonResponse.getString("Id");
                Toast.makeText(redeem.this, "ID = " + payOutId, Toast.LENGTH_LONG).show();

                // Clearing comes only after an Id was read, so stored transactions are cleared
                // only for a request the server answered with an Id.
                storage.clearTransactions();
                storage.savePayOutId(payOutId);

                Toast.makeText(redeem.this, "\u0905\u092d\u093f\u0928\u0902\u0926\u0928 ! \u0906\u092a\u0915\u0940 \u092a\u0947-\u0906\u090a\u091f \u0930\u093f\u0915\u094d\u0935\u0947\u0938\u094d\u091f \u0938\u092c\u092e\u093f\u091f \u0939\u094b \u091a\u0941\u0915\u0940 \u0939\u0948 ! \u0909\u092a\u0930 \u0926\u093f\u092f\u0947 \u0939\u0941\u092f\u0947 \" All PayOuts \" \u092c\u091f\u0928 \u0915\u094b \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0915\u0947 \u0906\u092a \u0905\u092a\u0928\u0947 \u0930\u093f\u0915\u094d\u0935\u0947\u0938\u094d\u091f \u0915\u093e \u0938\u094d\u091f\u0947\u091f\u0938 \u0926\u0947\u0916 \u0938\u0915\u0924\u0947 \u0939\u0948 !.\n", Toast.LENGTH_LONG).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, so the progress dialog closes on success and on a parse failure
            // alike.
            progressDialog.dismiss();

        }

        @Override
        protected void onPostExecute(String s) {
            showResult(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        // The banner is created in code, added to the banner_redeem container and then loaded.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_redeem);
        adContainer.addView(adView);
        adView.loadAd();

        // Every later balance read, and the clear and save in showResult, go through this one
        // instance.
        storage = new EarningsDatabase(this);
        withdrawButton = findViewById(R.id.imageButton1);
        option2Button = findViewById(R.id.imageButton2);
        option3Button = findViewById(R.id.imageButton3);
        progressDialog = new ProgressDialog(this);
        allTransactionsButton = findViewById(R.id.btnAllTrans_);

        allTransactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(redeem.this, PayOutTRansactions.class);
                startActivity(intent);
            }
        });

        storage.getTotalAmount();

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int balance = storage.getTotalAmount();

                // Totals are compared in stored units, before the division by 100 done in the
                // task, so 10000 here means a payout of 100.00 and 9999 is refused with a message.
                if (balance < 10000) {
                    Toast.makeText(redeem.this,"\u092a\u0939\u0932\u0940 \u092c\u093e\u0930 \u0906\u092a\u0915\u093e \u092c\u0945\u0932\u0947\u0928\u094d\u0938 1000 Rupee \u0939\u094b\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0906\u092a \u0905\u092a\u0928\u0947 \u092c\u0945\u0932\u0947\u0928\u094d\u0938 \u0915\u094b \u091f\u094d\u0930\u093e\u0928\u094d\u0938\u094d\u092b\u0930 \u0915\u0930\u0935\u093e \u0938\u0915\u0924\u0947 \u0939\u0948 ! \u0914\u0930 \u0909\u0938\u0915\u0947 \u092c\u093e\u0926 \u0930\u094b\u091c\u093e\u0928\u093e \u092c\u0945\u0932\u0947\u0928\u094d\u0938 \u091f\u094d\u0930\u093e\u0928\u094d\u0938\u094d\u092b\u0930 \u0915\u0930\u0935\u093e \u0938\u0915\u0924\u0947 \u0939\u0948." , Toast.LENGTH_LONG).show();
                }
                else{

                    /**
                     * Getting the User Input Dialog Box from user_input_dialog_box.xml
                     *
                     */
                    View userInputDialogBox = LayoutInflater.from(context).
                            inflate(R.layout.user_input_dialog_box, null);

                    /**
                     * Creating an Alert Dialog Builder
                     */
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            context);

                    /**
                     * Setting Dialog box View to Alert Dialog Builder
                     */
                    alertDialogBuilder.setView(userInputDialogBox);

                    final EditText input = userInputDialogBox.findViewById(R.id.userInputDialog);

                    // Send gets a null listener here and a real one in onShow, because a builder
                    // listener always dismisses the dialog; the custom one lets invalid input keep
                    // it open. setCancelable(false) blocks Back and outside taps, so Cancel is the
                    // only other way out.
                    alertDialogBuilder.setCancelable(false).setPositiveButton("Send", null).
                            setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                    final AlertDialog dialog = alertDialogBuilder.create();
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface dialogInterface) {

                            // getButton returns the button only once the dialog is shown, which is
                            // why this runs in the show listener.
                            Button sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            sendButton.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    // Empty input, and input of any length other than 10, each
                                    // show a message and leave the dialog open; only exactly ten
                                    // characters go on.
                                    if(input.getText().toString().matches(""))
                                        Toast.makeText(redeem.this,"\u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0915\u093e \u092a\u0947-\u091f\u093f\u090f\u092e \u092e\u094b\u092c\u093e\u0908\u0932 \u0928\u0902\u092c\u0930 \u090f\u0928\u094d\u091f\u0930 \u0915\u0930\u0947\u0902.\n",Toast.LENGTH_LONG).show();
                                    else if (input.getText().length() != 10)
                                        Toast.makeText(redeem.this,"\u0906\u092a\u0915\u093e \u092e\u094b\u092c\u093e\u0908\u0932 \u0928\u0902\u092c\u0930 \u0935\u094d\u0939\u0945\u0932\u093f\u0921 \u0928\u0939\u0940 \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u0906\u092a\u0915\u093e \u0926\u0938 \u0905\u0902\u0915\u0940 \u092a\u0947-\u091f\u093f\u090f\u092e \u092e\u094b\u092c\u093e\u0908\u0932 \u0928\u0902\u092c\u0930 \u090f\u0928\u094d\u091f\u0930 \u0915\u0930\u0947\u0902\n",Toast.LENGTH_LONG).show();
                                    else {
                                        // The number must be stored before execute, since
                                        // doInBackground reads this field on another thread.
                                        mobileNumber = input.getText().toString();
                                        PayoutTask payoutTask = new PayoutTask();
                                        payoutTask.execute();
                                        dialog.dismiss();
                                        // The progress dialog stays up until showResult dismisses
                                        // it after the request ends.
                                        progressDialog.show();
                                    }


                                }
                            });
                        }
                    });

                    dialog.show();
                }
            }
        });

        // Uses the same 10000 threshold as the withdraw button but never sends a request; at or
        // above it, a different fixed message is shown.
        option2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (storage.getTotalAmount() < 10000)
                    Toast.makeText(redeem.this,"\u092a\u0939\u0932\u0940 \u092c\u093e\u0930 \u0906\u092a\u0915\u093e \u092c\u0945\u0932\u0947\u0928\u094d\u0938 1000 Rupee \u0939\u094b\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0906\u092a \u0905\u092a\u0928\u0947 \u092c\u0945\u0932\u0947\u0928\u094d\u0938 \u0915\u094b \u091f\u094d\u0930\u093e\u0928\u094d\u0938\u094d\u092b\u0930 \u0915\u0930\u0935\u093e \u0938\u0915\u0924\u0947 \u0939\u0948 ! \u0914\u0930 \u0909\u0938\u0915\u0947 \u092c\u093e\u0926 \u0930\u094b\u091c\u093e\u0928\u093e \u092c\u0945\u0932\u0947\u0928\u094d\u0938 \u091f\u094d\u0930\u093e\u0928\u094d\u0938\u094d\u092b\u0930 \u0915\u0930\u0935\u093e \u0938\u0915\u0924\u0947 \u0939\u0948." , Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(redeem.this,"\u092f\u0939 \u092a\u0930\u094d\u092f\u093e\u092f \u0905\u092d\u0940 \u0915\u0947 \u0932\u093f\u092f\u0947 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u0939\u0940 \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u0926\u0941\u0938\u0930\u093e \u0935\u093f\u0915\u0932\u094d\u092a \u0907\u0938\u094d\u0924\u0947\u092e\u093e\u0932 \u0915\u0930\u0947\u0902 !" , Toast.LENGTH_LONG).show();
            }
        });

        // Behaves the same as option2Button.
        option3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (storage.getTotalAmount() < 10000)
                    Toast.makeText(redeem.this,"\u092a\u0939\u0932\u0940 \u092c\u093e\u0930 \u0906\u092a\u0915\u093e \u092c\u0945\u0932\u0947\u0928\u094d\u0938 1000 Rupee \u0939\u094b\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0906\u092a \u0905\u092a\u0928\u0947 \u092c\u0945\u0932\u0947\u0928\u094d\u0938 \u0915\u094b \u091f\u094d\u0930\u093e\u0928\u094d\u0938\u094d\u092b\u0930 \u0915\u0930\u0935\u093e \u0938\u0915\u0924\u0947 \u0939\u0948 ! \u0914\u0930 \u0909\u0938\u0915\u0947 \u092c\u093e\u0926 \u0930\u094b\u091c\u093e\u0928\u093e \u092c\u0945\u0932\u0947\u0928\u094d\u0938 \u091f\u094d\u0930\u093e\u0928\u094d\u0938\u094d\u092b\u0930 \u0915\u0930\u0935\u093e \u0938\u0915\u0924\u0947 \u0939\u0948." , Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(redeem.this,"\u092f\u0939 \u092a\u0930\u094d\u092f\u093e\u092f \u0905\u092d\u0940 \u0915\u0947 \u0932\u093f\u092f\u0947 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u0939\u0940 \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u0926\u0941\u0938\u0930\u093e \u0935\u093f\u0915\u0932\u094d\u092a \u0907\u0938\u094d\u0924\u0947\u092e\u093e\u0932 \u0915\u0930\u0947\u0902 !" , Toast.LENGTH_LONG).show();
            }
        });
    }


}

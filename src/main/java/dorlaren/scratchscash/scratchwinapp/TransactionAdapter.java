/*
 * Binds a list of payout items to row_item rows, writing date, amount, payment method, mobile
 * number, an optional message and a coloured status into each row. Rows are recycled through a
 * ViewHolder kept in the view's tag. Every bind must therefore overwrite each text, visibility and
 * colour it touches, since a reused row still shows the previous item's state.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import scratchcard.coy.scratchcard.R;

public class TransactionAdapter extends ArrayAdapter<PayOutItem> {

    /**
     * The list is handed to ArrayAdapter, which getItem and getCount read; the items and context
     * fields only keep extra references to it.
     */
    public TransactionAdapter(ArrayList<PayOutItem> data, Context context) {
        super(context, R.layout.row_item, data);
        this.items = data;
        this.context = context;


    }
    // View lookup cache
    private static class ViewHolder {
        TextView dateView;
        TextView amountView;
        TextView paymentTypeView;
        TextView mobileNumberView;
        TextView messageView;
        TextView statusView;

    }

    private ArrayList<PayOutItem> items;
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        PayOutItem dataModel = getItem(position);
        // Check if an existing view (convertView) is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // A null convertView means no row is free for recycling, so one is inflated using parent
        // for layout params but not attached, since the list attaches it itself.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.dateView = convertView.findViewById(R.id.txtDate_);
            viewHolder.amountView = convertView.findViewById(R.id.txtamount);
            viewHolder.paymentTypeView = convertView.findViewById(R.id.txtpaymentType);
            viewHolder.mobileNumberView = convertView.findViewById(R.id.txtmobileNumber);
            viewHolder.messageView = convertView.findViewById(R.id.txtmessage);
            viewHolder.statusView = convertView.findViewById(R.id.txtStatus);

            convertView.setTag(viewHolder);
        } else {
            // Recycled rows were built by the branch above, so their tag holds a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.dateView.setText("Date=" + dataModel.getDate());
        viewHolder.amountView.setText("Amount =" + dataModel.getAmount());
        viewHolder.paymentTypeView.setText("Payment Method=" + dataModel.getPaymentType());
        viewHolder.mobileNumberView.setText("Payment Mobile = " + dataModel.getMobileNumber());
        // An empty message hides the view with GONE so it takes no space; a non-empty one must set
        // VISIBLE again because the row may have been hidden for an earlier item.
        if (!dataModel.getMessage().equals("")) {
            viewHolder.messageView.setText(dataModel.getMessage());
            viewHolder.messageView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.messageView.setVisibility(View.GONE);

        }
        viewHolder.statusView.setText("Status=" + dataModel.getStatus());
        // A reused row may still have another status's colours.
        viewHolder.statusView.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.statusView.setTextColor(viewHolder.dateView.getTextColors());

        // Status strings are matched exactly and case-sensitively; any other value keeps the reset
        // transparent background and default text colour. Both blue states also switch the text to
        // white.
        if (dataModel.getStatus().equals("Paid")) {
            viewHolder.statusView.setBackgroundColor(Color.GREEN);
            return convertView;

        }
        else if (dataModel.getStatus().equals("Under Review")) {
            viewHolder.statusView.setBackgroundColor(Color.BLUE);
            viewHolder.statusView.setTextColor(Color.WHITE);
            return convertView;

        }
        else if (dataModel.getStatus().equals("Rejected")) {
            viewHolder.statusView.setBackgroundColor(Color.RED);
            return convertView;

        }
        else if (dataModel.getStatus().equals("Processing for Payment")) {
            viewHolder.statusView.setBackgroundColor(Color.BLUE);
            viewHolder.statusView.setTextColor(Color.WHITE);
            return convertView;

        }

        return convertView;
    }

}

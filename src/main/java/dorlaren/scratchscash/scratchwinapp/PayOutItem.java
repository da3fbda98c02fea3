package dorlaren.scratchscash.scratchwinapp;

/**
 * One payout as the payment server returns it.
 */
public class PayOutItem {
    private String date;
    private String status;
    private String amount;
    private String mobileNumber;
    private String paymentType;
    private String message;

    public PayOutItem(String date, String id, String status, String amount, String attachmentUrl,
                      String mobileNumber, String paymentType, String message) {
        this.date = date;
        this.status = status;
        this.amount = amount;
        this.mobileNumber = mobileNumber;
        this.paymentType = paymentType;
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getMessage() {
        return message;
    }
}

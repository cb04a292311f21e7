/*
 * Shows the details of a failed operation and hands them back to the calling screen. onCreate
 * inflates the error layout, binds its views and calls fillFields. fillFields checks the shared
 * result models in a fixed order (balance, card-to-card transfer, four-parameter payment with or
 * without verify, bill, top-up, then the plain error model) and writes texts from the first one
 * that is non-null. onBackPressed is reached from the return button, the system back key or
 * onPause, and checks the models in a different order. Each of its branches builds an Intent, sets
 * it with RESULT_CANCELED and finishes. The isOnBackPressed flag, shared with onPause, keeps
 * onPause from building the result a second time.
 */
package sylaren.ir.ikpay.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import sylaren.ir.ikpay.R;

import static sylaren.ir.ikpay.Utility.Invariants.*;
import static sylaren.ir.ikpay.Utility.Util.getCardType;

/**
 * The class registers no listener on its own views, so onClick reacts only when this activity is
 * passed to a view's setOnClickListener.
 */
public class ErrorResultActivity extends ParentActivity implements View.OnClickListener {

    //Define Variables
    //----------------------------------------------------------------------------------------------
    private Button returnToMainMenu;
    /**
     * Holds the retrieval reference (rrn) of whichever model is shown, prefixed by the ref_number
     * string.
     */
    private TextView referenceTextView;
    /**
     * Holds an invoice id, a stan or an error track, depending on which model fillFields picks.
     */
    private TextView trackTextView;
    /**
     * Holds the code for the transfer, payment, verify and top-up flows; the bill flow writes its
     * code to resultCodeTextView instead.
     */
    private TextView responseCodeTextView;
    /**
     * Only the bill branch of fillFields writes to this view; in every other flow it keeps its
     * layout text.
     */
    private TextView resultCodeTextView;
    /**
     * Main message line, filled from a description or an error message.
     */
    private TextView resultTextView;
    /**
     * A TextView rather than an image, and its text is replaced by the unsuccessful string.
     */
    private TextView errorIcon;
    /**
     * Set to true at the start of onBackPressed, so that an onPause caused by finish() does not
     * run onBackPressed again.
     */
    private boolean isOnBackPressed = false;
    //----------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this call has to stay above the next line.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.error_layout);

        //Getting the reference to components
        //------------------------------------------------------------------------------------------
        errorIcon = findViewById(R.id.error_icon);
        resultCodeTextView = findViewById(R.id.result_code);
        responseCodeTextView = findViewById(R.id.response_code_text_view);
        resultTextView = findViewById(R.id.message_text_view);
        trackTextView = findViewById(R.id.track_text_view);
        referenceTextView = findViewById(R.id.reference_text_view);
        // The button's text is replaced with the back string in fillFields.
        returnToMainMenu = findViewById(R.id.return_to_main_menu);
        // Runs after every findViewById, so none of the views fillFields writes to is null when it
        // starts.
        fillFields();
        //------------------------------------------------------------------------------------------
    }

    /**
     * Walks a nested if/else chain and fills texts from the first non-null model only. Any view
     * that a branch does not touch keeps whatever text the layout gives it. Within a branch, each
     * field is written only when its value is present.
     */
    private void fillFields() {
        // getText keeps any styling in the string resource, unlike getString used for the button.
        errorIcon.setText(getText(R.string.unsuccessful));
        returnToMainMenu.setText(getString(R.string.back));
        //set the texts
        if (balanceResponseModel != null) {
            // The balance branch reads errorModel, not balanceResponseModel, so errorModel must be
            // non-null whenever a balance response is present.
            if (errorModel.getMessage() != null)
                resultTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + errorModel.getMessage());
            if (errorModel.getTrack() != null && errorModel.getTrack().length() > 0) {
                // The track is appended straight after the label with no " : " separator, unlike
                // the other branches. An empty track leaves the view unchanged.
                trackTextView.setText(getResources().getString(R.string.track_number) + errorModel.getTrack().toString());
            }
        } else {
            // Transfer branch: the code is shown bare, without the operation_response_code label
            // that the other branches add.
            if (c2CTransferResponse != null) {
                if (c2CTransferResponse.getDescription() != null) {
                    resultTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + c2CTransferResponse.getDescription());
                }

                if (c2CTransferResponse.getCode() != null) {
                    responseCodeTextView.setText(c2CTransferResponse.getCode());
                }

                if (c2CTransferResponse.getRrn() != null) {
                    referenceTextView.setText(getResources().getString(R.string.ref_number) + " : " + c2CTransferResponse.getRrn());
                }
            } else {
                // The payment branch splits on whether a verify response exists. Without one, all
                // texts come from the payment response.
                if (paymentWith4ParameterMethodResponse != null) {
                    if (verify4ParameterMethodResponseModel == null) {
                        // A non-null code is taken as a response from the gateway. Both code and
                        // description are then written, even if the description is null.
                        if (paymentWith4ParameterMethodResponse.getCode() != null) {

                            responseCodeTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + paymentWith4ParameterMethodResponse.getCode());
                            resultTextView.setText(paymentWith4ParameterMethodResponse.getDescription());

                            // Each optional field sits in its own try, so an exception while
                            // filling one field prints its stack trace and the fields after it are
                            // still filled.
                            try{
                                if (paymentWith4ParameterMethodResponse.getInvoiceId() != null) {
                                    trackTextView.setText(getResources().getString(R.string.track_number) + " : " + paymentWith4ParameterMethodResponse.getInvoiceId());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try{
                                if (paymentWith4ParameterMethodResponse.getRrn() != null) {
                                    // The rrn is appended straight after ref_number with no
                                    // separator, which differs from the transfer, bill and top-up
                                    // branches.
                                    referenceTextView.setText(getResources().getString(R.string.ref_number) + paymentWith4ParameterMethodResponse.getRrn());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no code, the code comes from the error model. If
                            // getErrorModel() returns null, the NullPointerException is caught and
                            // the view keeps its previous text.
                            try {
                                responseCodeTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + paymentWith4ParameterMethodResponse.getErrorModel().getCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The response's own description is preferred, and the error model's
                            // message is used only when the description is null.
                            if (paymentWith4ParameterMethodResponse.getDescription() != null) {
                                resultTextView.setText(paymentWith4ParameterMethodResponse.getDescription());
                            } else if (paymentWith4ParameterMethodResponse.getErrorModel() != null) {
                                resultTextView.setText(paymentWith4ParameterMethodResponse.getErrorModel().getMessage());
                            }

                            try{
                            if (paymentWith4ParameterMethodResponse.getInvoiceId() != null) {
                                trackTextView.setText(getResources().getString(R.string.track_number) + " : " + paymentWith4ParameterMethodResponse.getInvoiceId());
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try{
                                if (paymentWith4ParameterMethodResponse.getRrn() != null) {
                                referenceTextView.setText(getResources().getString(R.string.ref_number) + paymentWith4ParameterMethodResponse.getRrn());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With a verify response, code, description and invoice id come from the
                        // verify model, while the rrn below still comes from the payment response.
                        if (verify4ParameterMethodResponseModel.getCode() != null) {
                            responseCodeTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + verify4ParameterMethodResponseModel.getCode());
                            resultTextView.setText(verify4ParameterMethodResponseModel.getDescription());

                            try{
                            if (verify4ParameterMethodResponseModel.getInvoiceId() != null) {
                                trackTextView.setText(getResources().getString(R.string.track_number) + " : " + verify4ParameterMethodResponseModel.getInvoiceId());
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try{
                            // The rrn is read from the payment response even in the verify branch,
                            // so the payment response must be non-null, which the enclosing check
                            // guarantees.
                            if (paymentWith4ParameterMethodResponse.getRrn() != null) {
                                referenceTextView.setText(getResources().getString(R.string.ref_number) + paymentWith4ParameterMethodResponse.getRrn());
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Verify code is null: the code comes from the verify error model,
                            // inside a try that absorbs a null error model.
                            try{
                                responseCodeTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + verify4ParameterMethodResponseModel.getErrorModel().getCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Same fallback as the payment branch: description first, then the
                            // verify error model's message.
                            if (verify4ParameterMethodResponseModel.getDescription() != null) {
                                resultTextView.setText(verify4ParameterMethodResponseModel.getDescription());
                            }
                            else if (verify4ParameterMethodResponseModel.getErrorModel() != null) {
                                resultTextView.setText(verify4ParameterMethodResponseModel.getErrorModel().getMessage());
                            }

                            try{
                            // In this sub-branch both track and reference come from the payment
                            // response, not from the verify model.
                            if (paymentWith4ParameterMethodResponse.getInvoiceId() != null) {
                                trackTextView.setText(getResources().getString(R.string.track_number) + " : " + paymentWith4ParameterMethodResponse.getInvoiceId());
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try{
                            if (paymentWith4ParameterMethodResponse.getRrn() != null) {
                                referenceTextView.setText(getResources().getString(R.string.ref_number) + paymentWith4ParameterMethodResponse.getRrn());
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else {
                    // Bill branch: the code goes to resultCodeTextView, and the stan, not an
                    // invoice id, fills the track line.
                    if (billPaymentWith4ParameterResponseModel != null) {
                        if (billPaymentWith4ParameterResponseModel.getCode() != null) {
                            resultCodeTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + billPaymentWith4ParameterResponseModel.getCode());
                        }

                        if (billPaymentWith4ParameterResponseModel.getDescription() != null) {
                            resultTextView.setText(billPaymentWith4ParameterResponseModel.getDescription());
                        }

                        if (billPaymentWith4ParameterResponseModel.getRrn() != null) {
                            referenceTextView.setText(getResources().getString(R.string.ref_number) + " : " + billPaymentWith4ParameterResponseModel.getRrn());
                        }

                        if (billPaymentWith4ParameterResponseModel.getStan() != null) {
                            trackTextView.setText(getResources().getString(R.string.track_number) + " : " + billPaymentWith4ParameterResponseModel.getStan());
                        }
                    } else {
                        // Top-up branch: getString here gives the same text as
                        // getResources().getString in the other branches.
                        if (topUpResponseModel != null) {
                            if (topUpResponseModel.getCode() != null) {
                                responseCodeTextView.setText(getString(R.string.operation_response_code) + " : " + topUpResponseModel.getCode());
                            }
                            if (topUpResponseModel.getDescription() != null) {
                                resultTextView.setText(topUpResponseModel.getDescription());
                            }
                            if (topUpResponseModel.getStan() != null) {
                                trackTextView.setText(getString(R.string.track_number) + " : " + topUpResponseModel.getStan());
                            }
                            if (topUpResponseModel.getRrn() != null) {
                                referenceTextView.setText(getString(R.string.ref_number) + " : " + topUpResponseModel.getRrn());
                            }
                        } else {
                            // Last fallback: the message is shown without the
                            // operation_response_code prefix used in the balance branch. If
                            // errorModel is also null, nothing beyond the icon and button text is
                            // written.
                            if (errorModel != null) {
                                if (errorModel.getMessage() != null)
                                    resultTextView.setText(errorModel.getMessage());
                                if (errorModel.getTrack() != null && errorModel.getTrack().length() > 0) {
                                    // As in the balance branch, the track follows the label
                                    // directly and an empty track is skipped.
                                    trackTextView.setText(getResources().getString(R.string.track_number) + errorModel.getTrack().toString());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the return button's id is handled, and it takes the same path as the system back
        // key, so both produce the same result Intent.
        if (v.getId() == R.id.return_to_main_menu) {
            onBackPressed();
        }
    }

    /**
     * Overrides back handling without calling super.onBackPressed, so the activity closes only
     * through the finish() calls in the branches below. If none of the checked models is set, no
     * result is set and the screen stays open. Every branch that finishes uses RESULT_CANCELED,
     * and the flow is told apart only by the extras.
     */
    @Override
    public void onBackPressed() {
        // Set before any branch runs. finish() leads to onPause, which then sees the flag and does
        // not call back into this method.
        isOnBackPressed = true;
        // The request model is tested, but the payment response is then read without a null check,
        // so a payment request implies a payment response here.
        if (paymentWith4ParameterMethodRequest != null) {
            if (verify4ParameterMethodResponseModel == null) {
                // Code present: the response's own code and description are returned with the
                // masked PAN, invoice id, rrn, stan and request amount.
                if (paymentWith4ParameterMethodResponse.getCode() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("Code", paymentWith4ParameterMethodResponse.getCode());

                    // Masks the PAN by keeping characters 0–5 and from 12 on, with six asterisks
                    // between. A 16-character PAN keeps its first six and last four characters,
                    // and the length stays 16. A PAN shorter than 12 characters makes substring
                    // throw.
                    intent.putExtra("Pan", paymentWith4ParameterMethodRequest.getPan().substring(0, 6) + "******" + paymentWith4ParameterMethodRequest.getPan().substring(12));
                    intent.putExtra("Description", paymentWith4ParameterMethodResponse.getDescription());
                    intent.putExtra("InvoiceId", paymentWith4ParameterMethodResponse.getInvoiceId());
                    intent.putExtra("Rrn", paymentWith4ParameterMethodResponse.getRrn());
                    intent.putExtra("Stan", paymentWith4ParameterMethodResponse.getStan());
                    intent.putExtra("Amount", paymentWith4ParameterMethodRequest.getAmount());
                    setResult(RESULT_CANCELED, intent);
                    isOnBackPressed = true;
                    finish();

                } else {
                    // Code absent: code and description come from the payment error model instead,
                    // so that model must be non-null here.
                    Intent intent = new Intent();
                    intent.putExtra("Code", paymentWith4ParameterMethodResponse.getErrorModel().getCode());
                    intent.putExtra("Pan", paymentWith4ParameterMethodRequest.getPan().substring(0, 6) + "******" + paymentWith4ParameterMethodRequest.getPan().substring(12));
                    intent.putExtra("Description", paymentWith4ParameterMethodResponse.getErrorModel().getMessage());
                    intent.putExtra("InvoiceId", paymentWith4ParameterMethodResponse.getInvoiceId());
                    intent.putExtra("Rrn", paymentWith4ParameterMethodResponse.getRrn());
                    intent.putExtra("Stan", paymentWith4ParameterMethodResponse.getStan());
                    intent.putExtra("Amount", paymentWith4ParameterMethodRequest.getAmount());
                    setResult(RESULT_CANCELED, intent);
                    isOnBackPressed = true;
                    finish();
                }
            } else {
                // With a verify response, the payment fields are chosen by the payment code as
                // above. VerifyCode and VerifyDescription are added on top.
                if (paymentWith4ParameterMethodResponse.getCode() == null) {
                    Intent intent = new Intent();
                    intent.putExtra("Code", paymentWith4ParameterMethodResponse.getErrorModel().getCode());
                    intent.putExtra("Pan", paymentWith4ParameterMethodRequest.getPan().substring(0, 6) + "******" + paymentWith4ParameterMethodRequest.getPan().substring(12));
                    intent.putExtra("Description", paymentWith4ParameterMethodResponse.getErrorModel().getMessage());
                    intent.putExtra("InvoiceId", paymentWith4ParameterMethodResponse.getInvoiceId());
                    intent.putExtra("Rrn", paymentWith4ParameterMethodResponse.getRrn());
                    intent.putExtra("Stan", paymentWith4ParameterMethodResponse.getStan());
                    intent.putExtra("Amount", paymentWith4ParameterMethodRequest.getAmount());

                    // Verify values come from the verify response when its code is set, otherwise
                    // from its error model, which must then be non-null.
                    if (verify4ParameterMethodResponseModel.getCode() != null) {
                        intent.putExtra("VerifyCode", verify4ParameterMethodResponseModel.getCode());
                        intent.putExtra("VerifyDescription", verify4ParameterMethodResponseModel.getDescription());

                    }
                    else {
                        intent.putExtra("VerifyCode", verify4ParameterMethodResponseModel.getErrorModel().getCode());
                        intent.putExtra("VerifyDescription", verify4ParameterMethodResponseModel.getErrorModel().getMessage());
                    }

                    setResult(RESULT_CANCELED, intent);
                    isOnBackPressed = true;
                    finish();
                } else {
                    // Payment code present: its own code and description are returned alongside
                    // the verify extras.
                    Intent intent = new Intent();
                    intent.putExtra("Code", paymentWith4ParameterMethodResponse.getCode());
                    intent.putExtra("Pan", paymentWith4ParameterMethodRequest.getPan().substring(0, 6) + "******" + paymentWith4ParameterMethodRequest.getPan().substring(12));
                    intent.putExtra("Description", paymentWith4ParameterMethodResponse.getDescription());
                    intent.putExtra("InvoiceId", paymentWith4ParameterMethodResponse.getInvoiceId());
                    intent.putExtra("Rrn", paymentWith4ParameterMethodResponse.getRrn());
                    intent.putExtra("Stan", paymentWith4ParameterMethodResponse.getStan());
                    intent.putExtra("Amount", paymentWith4ParameterMethodRequest.getAmount());

                    if (verify4ParameterMethodResponseModel.getCode() != null) {
                        intent.putExtra("VerifyCode", verify4ParameterMethodResponseModel.getCode());
                        intent.putExtra("VerifyDescription", verify4ParameterMethodResponseModel.getDescription());

                    }
                    else {
                        intent.putExtra("VerifyCode", verify4ParameterMethodResponseModel.getErrorModel().getCode());
                        intent.putExtra("VerifyDescription", verify4ParameterMethodResponseModel.getErrorModel().getMessage());
                    }

                    setResult(RESULT_CANCELED, intent);
                    isOnBackPressed = true;
                    finish();
                }
            }
        } else {
            // Bill is checked before the card-to-card transfer here, which is the reverse of the
            // order used in fillFields.
            if (billPaymentWith4ParameterResponseModel != null) {
                // If the bill response has no error model (the gateway answered), the full bill
                // details are returned. Otherwise only the activity-level error model's code and
                // message are sent, and that model must then be non-null.
                if (billPaymentWith4ParameterResponseModel.getErrorModel() == null) {
                    Intent intent = new Intent();
                    intent.putExtra("Code", billPaymentWith4ParameterResponseModel.getCode());
                    intent.putExtra("Description", billPaymentWith4ParameterResponseModel.getDescription());
                    intent.putExtra("Date", billPaymentWith4ParameterResponseModel.getDate());
                    // The PAN, bill amount and bill type come from billPaymentRequestModel, so it
                    // must be set whenever a bill response exists.
                    intent.putExtra("Pan", billPaymentRequestModel.getPan().substring(0, 6) + "******" + billPaymentRequestModel.getPan().substring(12));
                    intent.putExtra("BillAmount", billPaymentRequestModel.getAmount());
                    intent.putExtra("BillType", billPaymentRequestModel.getBillType());
                    intent.putExtra("Rrn", billPaymentWith4ParameterResponseModel.getRrn());
                    intent.putExtra("InvoiceId", billPaymentWith4ParameterResponseModel.getInvoiceId());
                    setResult(RESULT_CANCELED, intent);
                    isOnBackPressed = true;
                    finish();
                } else {
                    Intent intent = new Intent();
                    // Only Code and Description are sent, taken from the shared errorModel, not
                    // from the bill response's own error model.
                    intent.putExtra("Code", errorModel.getCode());
                    intent.putExtra("Description", errorModel.getMessage());
                    setResult(RESULT_CANCELED, intent);
                    isOnBackPressed = true;
                    finish();
                }
            } else {
                // Transfer result: the masked source and target PANs, the request amount, and the
                // value getCardType returns for each PAN.
                if (c2CTransferResponse != null) {
                    Intent intent = new Intent();
                    intent.putExtra("Code", c2CTransferResponse.getCode());
                    intent.putExtra("Description", c2CTransferResponse.getDescription());
                    intent.putExtra("Rrn", c2CTransferResponse.getRrn());
                    // Both card numbers use the same six-plus-asterisks mask as the payment PAN,
                    // so each must be at least 12 characters.
                    intent.putExtra("Card_of_origin", c2CInquiryRequest.getSourcePan().substring(0, 6) + "******" + c2CInquiryRequest.getSourcePan().substring(12));
                    intent.putExtra("Card_of_destination", c2CInquiryRequest.getTargetPan().substring(0, 6) + "******" + c2CInquiryRequest.getTargetPan().substring(12));
                    intent.putExtra("Amount", c2CInquiryRequest.getAmount());
                    intent.putExtra("Bank_of_origin", getCardType(c2CInquiryRequest.getSourcePan()));
                    intent.putExtra("Bank_of_destination", getCardType(c2CInquiryRequest.getTargetPan()));
                    // The owner name joins the two additional data fields with no separator. Java
                    // string concatenation writes "null" for a null part, and c2CInquiryResponse
                    // itself must be non-null.
                    intent.putExtra("Card_owner_name", c2CInquiryResponse.getAdditionalData01() + c2CInquiryResponse.getAdditionalData02());

                    setResult(RESULT_CANCELED, intent);
                    isOnBackPressed = true;
                    finish();
                } else {
                    // Reached when an inquiry was sent but no transfer response exists. The code
                    // and message come from the inquiry's error model when it is set, and from the
                    // activity-level error model otherwise.
                    if (c2CInquiryRequest != null) {
                        // The inquiry response is dereferenced here, so an inquiry request must
                        // come with an inquiry response.
                        if (c2CInquiryResponse.getErrorModel() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("Code", c2CInquiryResponse.getErrorModel().getCode());
                            intent.putExtra("Description", c2CInquiryResponse.getErrorModel().getMessage());
                            intent.putExtra("Card_of_origin", c2CInquiryRequest.getSourcePan().substring(0, 6) + "******" + c2CInquiryRequest.getSourcePan().substring(12));
                            intent.putExtra("Card_of_destination", c2CInquiryRequest.getTargetPan().substring(0, 6) + "******" + c2CInquiryRequest.getTargetPan().substring(12));
                            intent.putExtra("Amount", c2CInquiryRequest.getAmount());
                            intent.putExtra("Bank_of_origin", getCardType(c2CInquiryRequest.getSourcePan()));
                            intent.putExtra("Bank_of_destination", getCardType(c2CInquiryRequest.getTargetPan()));
                            intent.putExtra("Card_owner_name", c2CInquiryResponse.getAdditionalData01() + c2CInquiryResponse.getAdditionalData02());

                            setResult(RESULT_CANCELED, intent);
                            isOnBackPressed = true;
                            finish();
                        } else {
                            Intent intent = new Intent();
                            // Code and description come from the shared errorModel; the card,
                            // amount and owner-name extras match the branch above.
                            intent.putExtra("Code", errorModel.getCode());
                            intent.putExtra("Description", errorModel.getMessage());
                            intent.putExtra("Card_of_origin", c2CInquiryRequest.getSourcePan().substring(0, 6) + "******" + c2CInquiryRequest.getSourcePan().substring(12));
                            intent.putExtra("Card_of_destination", c2CInquiryRequest.getTargetPan().substring(0, 6) + "******" + c2CInquiryRequest.getTargetPan().substring(12));
                            intent.putExtra("Amount", c2CInquiryRequest.getAmount());
                            intent.putExtra("Bank_of_origin", getCardType(c2CInquiryRequest.getSourcePan()));
                            intent.putExtra("Bank_of_destination", getCardType(c2CInquiryRequest.getTargetPan()));
                            intent.putExtra("Card_owner_name", c2CInquiryResponse.getAdditionalData01() + c2CInquiryResponse.getAdditionalData02());

                            setResult(RESULT_CANCELED, intent);
                            isOnBackPressed = true;
                            finish();
                        }
                    } else {
                        // Top-up: code and description always come from the response's error
                        // model. Amount and invoice id come from the request, rrn, stan and date
                        // from the response, and the masked card goes under CardNumber rather than
                        // Pan.
                        if (topUpResponseModel != null) {
                            Intent intent = new Intent();
                            intent.putExtra("Code", topUpResponseModel.getErrorModel().getCode());
                            intent.putExtra("Description", topUpResponseModel.getErrorModel().getMessage());
                            intent.putExtra("TopUpAmount", topUpRequestModel.getAmount());
                            intent.putExtra("Rrn", topUpResponseModel.getRrn());
                            intent.putExtra("Stan", topUpResponseModel.getStan());
                            intent.putExtra("InvoiceId", topUpRequestModel.getInvoiceId());
                            intent.putExtra("Date", topUpResponseModel.getDate());
                            intent.putExtra("CardNumber", topUpRequestModel.getPan().substring(0, 6) + "******" + topUpRequestModel.getPan().substring(12));
                            setResult(RESULT_CANCELED, intent);
                            isOnBackPressed = true;
                            finish();
                        } else {
                            // Balance follows the top-up pattern: error-model code and message,
                            // response rrn, stan and date, and the masked PAN from
                            // balanceRequestModel.
                            if (balanceResponseModel != null) {
                                Intent intent = new Intent();
                                intent.putExtra("Code", balanceResponseModel.getErrorModel().getCode());
                                intent.putExtra("Description", balanceResponseModel.getErrorModel().getMessage());
                                intent.putExtra("Rrn", balanceResponseModel.getRrn());
                                intent.putExtra("Stan", balanceResponseModel.getStan());
                                intent.putExtra("Date", balanceResponseModel.getDate());
                                intent.putExtra("CardNumber", balanceRequestModel.getPan().substring(0, 6) + "******" + balanceRequestModel.getPan().substring(12));
                                setResult(RESULT_CANCELED, intent);
                                isOnBackPressed = true;
                                finish();
                            } else {
                                // Final fallback: it uses the lowercase keys "code" and
                                // "response", unlike the "Code"/"Description" keys of every other
                                // branch. If errorModel is null, nothing is returned and the
                                // activity is not finished.
                                if (errorModel != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("code", errorModel.getCode());
                                    intent.putExtra("response", errorModel.getMessage());
                                    setResult(RESULT_CANCELED, intent);
                                    isOnBackPressed = true;
                                    finish();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen in any way other than back (another app, the home key) runs
        // onBackPressed. When one of its branches matches, the activity then finishes with the
        // same result.
        if (!isOnBackPressed) {
            onBackPressed();
        }
        // Android requires the super call in onPause, and it comes after onBackPressed so the
        // result is set before the pause completes.
        super.onPause();
    }
}

/*
 * Feeds a pager of ExtraModel cards, each showing a title, a description, a looping Lottie
 * animation and an action button. The button is disabled when the model's status is "0"; otherwise
 * a click forwards the model to the registered Callback. A card whose animation file is
 * festival.json starts a background JsonTask. That task downloads replacement animation JSON and
 * swaps it into the same view on the main thread. The model list is shared by getCount, bind and
 * addModels, and addModels appends to it and then refreshes the pager.
 */
package com.welmevan.mytvshow.ui.main.extrapackage;

import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.base.BaseViewHolder;
import com.welmevan.mytvshow.ui.custom.RecycledPagerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraAdapter extends RecycledPagerAdapter<BaseViewHolder> {

    /**
     * The system property that points the festival animation download elsewhere (the given URL
     * when it is not set).
     */
    public static final String FESTIVAL_ANIMATION_URL_SETTING = "mytvshow.festival.animation.url";

    /**
     * addModels calls addAll on this list, so it must not be null there, even though getCount
     * tolerates null.
     */
    private ArrayList<ExtraModel> models;
    /**
     * May stay null; the click handler checks for null before calling it.
     */
    private Callback callback;

    public ExtraAdapter(ArrayList<ExtraModel> models) {
        this.models = models;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra, parent, false));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list and the list size otherwise.
        return models != null && models.size() > 0 ? models.size() : 0;
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every page twice.
     * notifyDataSetChanged makes the pager ask getCount again.
     */
    public void addModels(List<ExtraModel> models) {
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public interface Callback {
        void onItemSelected(ExtraModel model);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView descriptionView;
        Button actionButton;
        LottieAnimationView animationView;
        /**
         * Holds the latest festival download started by this holder, or null. applyJson compares
         * itself against this field to drop results from an earlier bind.
         */
        JsonTask festivalTask;

        public ViewHolder(View view) {
            super(view);
            animationView = view.findViewById(R.id.animationView);
            descriptionView = view.findViewById(R.id.subTitle);
            titleView = view.findViewById(R.id.title);
            actionButton = view.findViewById(R.id.btnAction);
        }

        @Override
        public void onBind() {

        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // position must lie in 0..getCount()-1, because models.get throws outside that range.
            final ExtraModel model = models.get(position);

            titleView.setText(model.title);
            descriptionView.setText(model.description);
            animationView.setAnimation(model.animationFile);
            animationView.loop(true);
            animationView.playAnimation();

            // Status "0" marks an unavailable entry; any other value, such as "1", enables the
            // button. A null status throws here.
            if (model.status.equals("0")) {
                actionButton.setText("به زودی");
                actionButton.setEnabled(false);
                actionButton.setBackgroundResource(R.drawable.shapegray);
            } else {
                actionButton.setText("ادامه");
                actionButton.setBackgroundResource(R.drawable.shape);
                actionButton.setEnabled(true);
                // callback is read when the button is clicked, so calling setCallback after
                // binding still takes effect.
                actionButton.setOnClickListener(view -> {
                    if (callback != null) {
                        callback.onItemSelected(model);
                    }
                });
            }

            // The festival animation is replaced by the one fetched from the server
            festivalTask = null;
            // festivalTask has just been cleared, so a download from a previous bind of this
            // recycled holder no longer matches and is ignored. Only the festival card registers a
            // new task.
            if (model.animationFile.equals("festival.json")) {
                ExtraAdapter.ViewHolder.JsonTask jsonTask = new ExtraAdapter.ViewHolder.JsonTask();
                festivalTask = jsonTask;
                // If the system property is set, it overrides the default address. The URL goes to
                // the task as its single parameter.
                jsonTask.execute(new String[]{System.getProperty(FESTIVAL_ANIMATION_URL_SETTING, "https://quizapp.example/mix/festivals.json")});
            }
        }

        /**
         * A raw AsyncTask: doInBackground runs downloadJson off the main thread, and onPostExecute
         * then runs applyJson on the main thread.
         */
        class JsonTask extends AsyncTask {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                return downloadJson((String[]) objects);
            }

            /**
             * This matches the raw onPostExecute(Object). The cast holds because doInBackground
             * returns either a String or null.
             */
            protected void onPostExecute(Object param) {
                applyJson((String) param);
            }

            /**
             * Reads the whole response body line by line and appends a newline after each line, so
             * the lines "a" and "b" become "a\nb\n". Any failure is printed and leaves data null,
             * which applyJson treats as no result.
             */
            protected String downloadJson(String... params) {
                String data = null;

                HttpURLConnection httpURLConnection = null;
                BufferedReader reader = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(params[0]).openConnection();
                    httpURLConnection.connect();
                    InputStream httpInputStream = httpURLConnection.getInputStream();
                    // InputStreamReader without a charset decodes with the platform default
                    // encoding.
                    reader = new BufferedReader(new InputStreamReader(httpInputStream));
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line + "\n");
                        Log.d("Response: ", "> " + line);
                    }

                    data = buffer.toString();

                } catch (MalformedURLException malformedUrlException) {
                    malformedUrlException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // These releases run whether the read succeeded or threw. An error while
                    // closing the reader is only printed.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return data;
            }

            /**
             * Acts only if this task is still the holder's current one and the body is non-empty.
             * Parsing into a JSONObject comes first, so malformed text is caught and the built-in
             * animation keeps playing.
             */
            protected void applyJson(String result) {
                try {
                    if (festivalTask == this && result != null && !result.isEmpty()) {
                        super.onPostExecute(result);
                        JSONObject animationJsonObject = new JSONObject(result);
                        if (animationView != null) {
                            // The parsed object is passed back as a string through toString, which
                            // is the form setAnimationFromJson accepts.
                            animationView.setAnimationFromJson(animationJsonObject.toString());
                            animationView.loop(true);
                            animationView.playAnimation();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

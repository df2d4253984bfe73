/*
 * Shows a car's driving statistics for one day, one week or one month, and lets the user step to
 * earlier and later periods. Each period change works out a yyyy-MM-dd start and end, writes a
 * label into date and calls getData, which sends carId and the range to the server. onResponse
 * fills the eight figures and starts addProgress, which counts the score ring and the trip count
 * up on a separate thread. Six Calendar cursors hold the current position for each category, and
 * the arrows move them. Each change to the label fires afterTextChanged, which disables the next
 * arrow once the label reaches yesterday.
 */
package com.ralritor.dd.ralritor.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.RoundProgressBar;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatisticsFragment extends Fragment implements Http.Callback, View.OnClickListener, TextWatcher {


    private RoundProgressBar progressbar;
    //用来统计不同时间段
    private int date_category = 0;

    /**
     * date_category holds one of these three values (0 day, 1 week, 2 month). The arrow branches in
     * onClick pick their stepping rule from it.
     */
    private int date_day = 0;

    private int date_week = 1;

    private int date_month = 2;

    /**
     * day_up and day_next both sit on the shown day; each arrow moves one of them and copies it
     * into the other.
     */
    private Calendar day_up, day_next;
    /**
     * week_up sits on the start of the shown week and week_next on its end. The week button leaves
     * week_next on today rather than yesterday, because initTimePosition runs before the one-day
     * step back.
     */
    private Calendar week_up,week_next;
    /**
     * month_firstday holds day 1 of the shown month; month_temp is scratch space for that month's
     * last day and is not touched by initTimePosition.
     */
    private Calendar month_firstday,month_temp;

    private TextView day, week, month, date;

    private ImageView up, next;

    private TextView kilometre, travellTime, travelling, deceleration, accelerate, swerved, speed, fatigue;

    private TextView run_num, avgScore;


    /**
     * Read once in initView; getData takes the car ID from it, so initView has to run before any
     * request.
     */
    private Manager manager;

    /**
     * runNum from the last response; the arrows reset it and score to 0 before asking for a new
     * range.
     */
    private int count = 0;
    /**
     * averageScore from the last response, which is also the number of steps addProgress counts
     * through.
     */
    private int score = 0;
    /**
     * Trips added per step, count / score. rem = count % score is added once near the end, so the
     * trip figure lands on count.
     */
    private int avg;
    private int rem;

    /**
     * Values reached by the counting thread. The posted runnables read these fields when they run,
     * not when they are posted, so a label shows the latest step.
     */
    private int progress;
    private int trip;
    /** The thread counting up now; a new count stops it first. */
    private Thread counter;

    /**
     * All cursors start at the current moment; initData and the category buttons then move them to
     * yesterday.
     */
    public StatisticsFragment() {
        day_up = Calendar.getInstance();
        day_next = Calendar.getInstance();
        week_up = Calendar.getInstance();
        week_next = Calendar.getInstance();
        month_firstday=Calendar.getInstance();
        month_temp = Calendar.getInstance();
    }

    /**
     * Bound to the thread that creates the fragment. It only carries posted Runnables, since
     * handleMessage adds nothing.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View  view =inflater.inflate(R.layout.fragment_statistics,container,false);

        // initView must come first: it loads manager and registers the text watcher, so the label
        // set by initData already updates the next arrow.
        initView(view);
        initData();


        return view;
    }

    private void initData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        String startTime = format.format(c.getTime());//时间控件显示时间初始化
        String endTime = format.format(c.getTime());//时间控件显示时间初始化

        date.setText(startTime);//修改控件显示时间
        // Every cursor except month_temp starts on yesterday, which matches what the category
        // buttons do through initTimePosition.
        day_up.setTime(c.getTime());
        day_next.setTime(c.getTime());
        week_up.setTime(c.getTime());
        week_next.setTime(c.getTime());
        month_firstday.setTime(c.getTime());
        // The end is written as 24:00:00 of the same date, so a single date covers the whole day.
        getData(startTime + " 00:00:00", endTime + " 24:00:00");//访问服务器请求数据
    }

    private void getData(String startT, String endT) {
        String carID = manager.getCarID();
        // A car ID that is null, the literal text "null" or empty counts as no car: a toast is
        // shown and no request is sent.
        if (carID != null && !"null".equals(carID) && !carID.isEmpty()) {

            Http http = Http.getInstance();
            // This fragment is set as the callback before every request, so onResponse and
            // setWebException receive the result of this call.
            http.setCallback(this);
            Map<String, Object> map = new HashMap<>();
            map.put("carId", carID);
            map.put("start_time", startT);
            map.put("end_time", endT);
            http.get(getActivity(), "https://api.fleetapp.example/v3/aapi/behaviors/actions/carDriving",map);
        } else {
            Toast.makeText(getActivity(), "还没有绑定车辆", Toast.LENGTH_SHORT).show();

        }
    }


    private void initView(View view) {
        manager= RalriTorUtils.readManager(getActivity());
        progressbar = (RoundProgressBar) view.findViewById(R.id.roundProgressBar1);
        day = (TextView)view. findViewById(R.id.statistics_day);
        week = (TextView)view. findViewById(R.id.statistics_week);
        month = (TextView)view. findViewById(R.id.statistics_month);

        date = (TextView)view.findViewById(R.id.statistics_date);
        up =(ImageView) view.findViewById(R.id.statistics_date_up);
        next = (ImageView)view.findViewById(R.id.statistics_date_next);

        kilometre = (TextView) view.findViewById(R.id.kilometre);
        travellTime = (TextView)view. findViewById(R.id.travell_time);
        travelling = (TextView)view. findViewById(R.id.travelling);
        deceleration = (TextView) view.findViewById(R.id.statistics_rapid_deceleration);
        accelerate = (TextView)view. findViewById(R.id.statistics_rapid_accelerate);
        swerved = (TextView) view.findViewById(R.id.statistics_swerved);
        speed = (TextView)view. findViewById(R.id.statistics_speed);
        fatigue = (TextView)view. findViewById(R.id.statistics_fatigue_driving);

        run_num = (TextView)view. findViewById(R.id.statistics_date_runNum);
        avgScore = (TextView)view. findViewById(R.id.statistics_date_scroe);

        // Day is the starting category, so its button starts disabled; onClick keeps exactly one
        // of the three buttons disabled, the one for the current category.
        day.setEnabled(false);
        week.setEnabled(true);
        month.setEnabled(true);

        day.setOnClickListener(this);
        week.setOnClickListener(this);
        month.setOnClickListener(this);

        up.setOnClickListener(this);
        next.setOnClickListener(this);

        date.addTextChangedListener(this);


    }

    /**
     * With "progress" a new thread counts from 1 up to score, spreading count over the steps. With
     * "nothing" it only shows the empty state, and any other type does nothing. A count still
     * running is stopped first, so one thread at a time changes the figures.
     */
    private void addProgress(final String type) {
        // interrupt wakes the old thread from its sleep, which makes it return. join waits for
        // that before the shared progress and trip are reset.
        if (counter != null) {
            counter.interrupt();
            try {
                counter.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        progress = 0;
        trip = 0;
        counter = new Thread(new Runnable() {

            @Override
            public void run() {
                if ("progress".equals(type)) {


                    // Example: count 10 and score 4 give avg 2 and rem 2, so trip goes 2, 4, 6+2 =
                    // 8, then 10 at the last step. With count 3 and score 80, avg is 0 and trip
                    // stays 0 until step 79 sets it to 3.
                    avg = count / score;
                    rem = count % score;
                    while (progress < score) {
                        progress++;
                        trip = trip + avg;
                        // rem is added at step score - 1, not at the last step. When score is 1
                        // this test never matches, but rem is then 0.
                        if (progress == (score - 1)) {
                            trip = trip + rem;
                        }
                        // The ring is set directly from this thread, while the text views are
                        // changed through handler.
                        progressbar.setProgress(progress);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                avgScore.setTextSize(40);
                                avgScore.setText(progress + "分");
                                run_num.setText(trip + "条行程");
                            }
                        });

                        try {
                            // The 10 ms pause sets the pace: a score of 80 takes about 0.8 s to
                            // count up.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            // a newer count takes over
                            return;
                        }
                    }
                } else if ("nothing".equals(type)) {
                    // No counting here: one posted update shows the no-data text with the ring at
                    // 0.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setProgress(0);
                            avgScore.setTextSize(17);
                            avgScore.setText("本日无数据");
                            run_num.setText("-条行程");
                        }
                    });

                }
            }
        });
        counter.start();
    }

    /**
     * Errors leave the screen as it was; nothing is shown.
     */
    @Override
    public void setWebException(WebException e) {

    }

    @Override
    public void onResponse(JSONObject jobject) {

        // A response whose type is not success, or that lacks a data object, changes nothing on
        // screen.
        if ("success".equals(jobject.optString("type"))) {

            JSONObject jsonObject = jobject.optJSONObject("data");
            if (jsonObject == null) {
                return;
            }

            int overSpeed = jsonObject.optInt("OVERSPEED");
            int rapidAcceleration = jsonObject.optInt("RAPIDACCELERATION");
            int rapidDeceleration = jsonObject.optInt("RAPIDDECELERATION");
            int rapidTurn = jsonObject.optInt("RAPIDTURN");
            int fatigueDriving = jsonObject.optInt("FATIGUEDRIVING");

            score = jsonObject.optInt("averageScore");//获取平均评分
            int drivingDistance = jsonObject.optInt("drivingDistances");//获取行程里程

            // totalTimes is read as milliseconds and turned into hours, so 5400000 gives 1.5.
            long totaltime = jsonObject.optInt("totalTimes");//获取行程时间
            float hours = totaltime / (1000.0f * 60 * 60);
            BigDecimal hoursDecimal = new BigDecimal(hours);
            // Rounded half up to two places, so 1.23456 hours shows as 1.23.
            float travelHours = hoursDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            count = jsonObject.optInt("runNum"); //获取行程次数

            int averageSpeed = jsonObject.optInt("averageSpeeds");//获取平均行驶速度

            // Figures are shown only when both values are non-zero; a non-zero score also keeps
            // count / score in addProgress from dividing by zero. A period with trips but a score
            // of 0 shows the placeholders.
            if (count != 0 && score != 0) {
                addProgress("progress");
                kilometre.setText("" + drivingDistance);
                this.travellTime.setText("" + travelHours);
                this.travelling.setText("" + averageSpeed);
                this.accelerate.setText("" + rapidAcceleration);
                this.deceleration.setText("" + rapidDeceleration);
                this.swerved.setText("" + rapidTurn);
                this.speed.setText("" + overSpeed);
                this.fatigue.setText("" + fatigueDriving);
            } else {
                addProgress("nothing");
                kilometre.setText("-");
                this.travellTime.setText("-");
                this.travelling.setText("-");
                this.accelerate.setText("-");
                this.deceleration.setText("-");
                this.swerved.setText("-");
                this.speed.setText("-");
                this.fatigue.setText("-");
            }

        }
    }

    /**
     * Each of the five registered views ends by calling getData with the range it built. The
     * category buttons restart from yesterday, while the arrows step from the current category's
     * cursors.
     */
    @Override
    public void onClick(View view) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        String start_date = null;
        String end_date = null;
        switch (view.getId()) {
            case R.id.statistics_day:
                day.setEnabled(false);
                week.setEnabled(true);
                month.setEnabled(true);

                // Moves all cursors to yesterday, the day shown. Switching category therefore
                // drops any arrow navigation.
                date_category = date_day;//日行程
                c.add(Calendar.DAY_OF_YEAR, -1);  //时间默认为前一天
                initTimePosition(c);
                end_date = format.format(c.getTime());
                start_date = format.format(c.getTime());
                date.setText(end_date);

                break;

            case R.id.statistics_week:

                week.setEnabled(false);
                day.setEnabled(true);
                month.setEnabled(true);
                initTimePosition(c);
                date_category = date_week;//周行程

                c.add(Calendar.DAY_OF_YEAR, -1);  //时间默认为前一天往前一周
                end_date = format.format(c.getTime());

                // The start is seven days before the end, so with the 24:00:00 end the request
                // covers eight dates.
                c.add(Calendar.WEEK_OF_YEAR, -1);
                start_date = format.format(c.getTime());

                // week_up takes the start, which is where the up arrow steps back from.
                week_up.setTime(c.getTime());


                // The label keeps only the MM-dd of each end, giving MM-dd~MM-dd.
                String week_start_date_substring = start_date.substring(start_date.length() - 5);
                String week_end_date_substring = end_date.substring(end_date.length() - 5);
                date.setText(week_start_date_substring + "~" + week_end_date_substring);

                break;

            case R.id.statistics_month: {


                month.setEnabled(false);
                day.setEnabled(true);
                week.setEnabled(true);

                initTimePosition(c);

                date_category = date_month;//月行程

                // The range runs from the first day of yesterday's month through yesterday, and the
                // label shows that month.
                int min = c.getMinimum(Calendar.DATE);
                c.add(Calendar.DAY_OF_YEAR, -1);
                end_date = format.format(c.getTime());

                // min is the calendar's smallest day of the month, so this moves to day 1 of
                // yesterday's month.
                c.set(Calendar.DATE, min);
                month_firstday.setTime(c.getTime());
                start_date = format.format(c.getTime());
                SimpleDateFormat formatMonth = new SimpleDateFormat("yyyy-MM");
                String dateStr = formatMonth.format(c.getTime());
                date.setText(dateStr);
                break;
            }

            case R.id.statistics_date_up: //选择时间

                // The old figures are cleared before the new range is requested.
                count = 0;
                score = 0;
                if (date_category == date_day) {
                    // Moves the shown day back by one and copies it into day_next, so a later next
                    // arrow starts from here.
                    day_up.add(Calendar.DAY_OF_YEAR, -1);
                    end_date = format.format(day_up.getTime());
                    start_date = format.format(day_up.getTime());

                    day_next.setTime(day_up.getTime());
                    date.setText(end_date);

                } else if (date_category == date_week) {
                    // From the shown start S, the new end is S minus one day and the new start is
                    // S minus eight days. week_next keeps the new end for the next arrow.
                    week_up.add(Calendar.DAY_OF_YEAR, -1);
                    week_next.setTime(week_up.getTime()); // 修改week_next的时间
                    end_date = format.format(week_up.getTime());
                    week_up.add(Calendar.WEEK_OF_YEAR, -1);
                    start_date = format.format(week_up.getTime());
                    String s_start_date = start_date.substring(start_date.length() - 5);
                    String s_end_date = end_date.substring(end_date.length() - 5);

                    date.setText(s_start_date + "~" + s_end_date);
                } else if (date_category == date_month) {

                    // The range is the whole previous month. month_firstday moves back one month
                    // and month_temp takes that month's last day.
                    month_firstday.add(Calendar.MONTH, -1);
                    start_date = format.format(month_firstday.getTime());
                    month_temp.setTime(month_firstday.getTime());
                    // getActualMaximum gives the last day of that month, so a 30-day month ends on
                    // day 30 and February on 28 or 29.
                    month_temp.set(Calendar.DATE, month_temp.getActualMaximum(Calendar.DATE));
                    end_date = format.format(month_temp.getTime());

                    SimpleDateFormat formatMonth = new SimpleDateFormat("yyyy-MM");
                    String dateStr = formatMonth.format(month_firstday.getTime());
                    date.setText(dateStr);
                }
                break;

            case R.id.statistics_date_next: //选择时间

                count = 0;
                score = 0;

                if (date_category == date_day) {

                    // 修改day_next的时间+1
                    day_next.add(Calendar.DAY_OF_YEAR, 1);
                    start_date = format.format(day_next.getTime());
                    end_date = format.format(day_next.getTime());
                    // 修改day_up
                    day_up.setTime(day_next.getTime());
                    date.setText(end_date);

                } else if (date_category == date_week) {

                    // From the shown end E, the new start is E plus one day and the new end is E
                    // plus eight days. week_up keeps the new start for the up arrow.
                    week_next.add(Calendar.DAY_OF_YEAR, 1);
                    start_date = format.format(week_next.getTime());
                    week_up.setTime(week_next.getTime());
                    week_next.add(Calendar.WEEK_OF_YEAR, 1);
                    end_date = format.format(week_next.getTime());

                    String s_start_date = start_date.substring(start_date.length() - 5);
                    String s_end_date = end_date.substring(end_date.length() - 5);

                    date.setText(s_start_date + "~" + s_end_date);

                } else if (date_category == date_month) {
                    // The range is the whole next month. The end is computed in month_temp so
                    // month_firstday stays on the shown month's first day.
                    month_firstday.add(Calendar.MONTH, 1);
                    start_date = format.format(month_firstday.getTime());
                    month_temp.setTime(month_firstday.getTime());
                    month_temp.set(Calendar.DATE, month_temp.getActualMaximum(Calendar.DATE));
                    end_date = format.format(month_temp.getTime());

                    // The first seven characters of yyyy-MM-dd give the same yyyy-MM label that
                    // the up branch produces.
                    String dateStr = start_date.substring(0,7);
                    date.setText(dateStr);
                }
                break;


        }
        // The start gets 00:00:00 and the end 24:00:00, so both end dates are covered in full.
        getData(start_date + " 00:00:00",end_date+" 24:00:00");

    }

    /**
     * Puts the day, week and month cursors on c. month_temp is left alone because each month step
     * rewrites it.
     */
    public void initTimePosition(Calendar c){
        day_up.setTime(c.getTime());
        day_next.setTime(c.getTime());
        week_up.setTime(c.getTime());
        week_next.setTime(c.getTime());
        month_firstday.setTime(c.getTime());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Compares the last five characters of the label with yesterday in yyyy-MM-dd form. A day or
     * week label ends in MM-dd and a month label yyyy-MM ends in yy-MM, and either is found in
     * yesterday's text once the label reaches yesterday or yesterday's month. next is then
     * disabled and shows its grey image.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String scope = date.getText().toString();
        String scopeEnd = scope.substring(scope.length() - 5);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(c.getTime());

        if (time.contains(scopeEnd)) {
            next.setEnabled(false);
            next.setImageResource(R.mipmap.nor_next_button);
        } else {
            next.setEnabled(true);
            next.setImageResource(R.mipmap.next_button);
        }
    }

}

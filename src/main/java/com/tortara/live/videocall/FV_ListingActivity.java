/*
 * Presents a grid of twenty cards, and each tap stores a profile (image, video, name and number
 * keys) in PreferenceManager, then passes an FV_MainActivity intent to AdManager's interstitial
 * helper. onCreate loads banner and native ads, reads the FromVideo flag and wires the views
 * through init. It then asks for permissions through PermissionUtils, and on success
 * ShowDailyNotification schedules a repeating 21:00 alarm. It may also show the rate dialog, and
 * if a companion package is installed it broadcasts its own package name after two seconds. Drawer
 * items open store and policy pages, and back navigation goes to SecondActivity through an
 * interstitial instead of finishing.
 */
package com.tortara.live.videocall;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tortara.live.videocall.fragment.FV_RepetedRateUs;
import com.tortara.live.videocall.utils.AdManager;
import com.tortara.live.videocall.utils.NotificationReceiver;
import com.tortara.live.videocall.utils.PermissionUtils;
import com.tortara.live.videocall.utils.PreferenceManager;
import com.tortara.live.videocall.utils.Utils;

import java.util.Calendar;

public class FV_ListingActivity extends AppCompatActivity {

    /**
     * Looked up in init but not read anywhere else in this class; the drawer's menu entries are
     * wired by id directly.
     */
    private DrawerLayout drawerLayout;

    /**
     * One field per card in the layout, filled by init; each gets its own listener that writes a
     * different profile before navigating.
     */
    private CardView crd_one,crd_two,crd_three,crd_four,crd_five,crd_six,crd_seven,crd_eight,
            crd_nine,crd_ten,crd_eleven,crd_twelve,crd_thirteen,crd_fourteen,crd_fifteen,crd_sixteen,
            crd_seventeen,crd_eighteen,crd_nineteen,crd_twenty;
    /**
     * Shared preference wrapper, created in onCreate before init so the card listeners and the
     * rate-dialog check can use it.
     */
    public PreferenceManager session;
    ImageView iv_back_list;
    /**
     * Boxed so a missing saved-state entry can come back as null instead of failing; the null
     * check in onCreate guards that case.
     */
    private Boolean FromVideo=false;
    /**
     * Created in init and reused by onRequestPermissionsResult, so init must have run before a
     * permission result arrives.
     */
    private AlertDialog.Builder builder;
    /**
     * Stays null until ShowDailyNotification registers it; onDestroy unregisters only when it is
     * non-null.
     */
    private NotificationReceiver receiver;

    /**
     * Order matters: the layout must be set before the ad helpers and init look up views, and
     * session must exist before init's listeners or the rate check use it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);

        AdManager.showBannerAd(this,Utils.NATIVE_BANNER_2,true);
        AdManager.showNativeAd(this,Utils.NATIVE_3,true);

        // A fresh launch takes the flag from the launching intent's extras, defaulting to false
        // when there are none; a recreated activity reads the same key from the saved bundle
        // instead.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                FromVideo= false;
            } else {
                FromVideo= extras.getBoolean("FromVideo");
                Log.d("NAStiiiii", "broadcastrecive"+FromVideo);
            }
        } else {
            // getSerializable returns null when the bundle has no such key, which is why the field
            // is a Boolean rather than a boolean.
            FromVideo= (Boolean)savedInstanceState.getSerializable("FromVideo");
            Log.d("NAStiiiii", "broadcastrecive eee"+FromVideo);
        }



        session=new PreferenceManager(getApplicationContext());
        init();

        if (FromVideo!=null) {
            FromVideo.booleanValue();
        }

        // The callback runs asynchronously once the user answers; only a full grant schedules the
        // daily alarm, and a denial does nothing here.
        new PermissionUtils(this, new PermissionUtils.Callback() {
            @Override
            public void onAllPermissionGranted() {

                ShowDailyNotification();

            }

            @Override
            public void onPermissionDenied() {

            }


        }, this).begin();
        // The rate dialog needs both conditions: a stored counter of at least 3 and the popup flag
        // still set; for example a count of 5 with the flag cleared shows nothing.
        if(session.getShowRate_Count()>=3){
            if(session.getShowRatePopup()) {
                FV_RepetedRateUs rateUsDialog = new FV_RepetedRateUs();
                rateUsDialog.show(getSupportFragmentManager(), "rate_us");
            }
        }



        // The lookup goes through isAppInstalled, so a package that is absent or not visible to
        // this app simply skips the broadcast.
        boolean installed_bucks = isAppInstalled("com.infoc.make.bucks");
        if (installed_bucks) {
            // announce this app to the installed companion app after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setIntent();
                }
            }, 2000);
        }




        // Both the on-screen back icon and the system back key end up in the overridden
        // onBackPressed, so they behave the same way.
        iv_back_list=findViewById(R.id.iv_back_list);
        iv_back_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Sends an implicit broadcast with a custom action and this app's package name as the only
     * extra; any receiver registered for that action gets it.
     */
    public void setIntent() {
        Intent intent = new Intent();
        intent.setAction("com.Buck.Broadcast");
        intent.putExtra("packagename", this.getPackageName());
        sendBroadcast(intent);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so reaching the next
     * line means the package resolved; the flag value only shapes what the lookup returns, not the
     * result.
     */
    private boolean isAppInstalled(String packageName) {

        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Channel id passed to NotificationChannel in ShowDailyNotification.
     */
    public static final String CHANNEL_ID = "fake";

    /**
     * Called from the PermissionUtils grant callback and from onRequestPermissionsResult on a
     * grant, so it can run more than once; each call replaces the receiver field with a new
     * registration.
     */
    public void ShowDailyNotification() {
        receiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        registerReceiver(receiver, filter);

        // Channels exist only from API 26; creating one with an id that already exists does not
        // add a duplicate, so repeat calls leave a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Normal", importance);
            notificationChannel.setDescription("Normal");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // An explicit intent with request code 0 gives the same PendingIntent on every call, so
        // setRepeating replaces any earlier alarm for it instead of stacking another.
        Intent intent = new Intent(this, NotificationReceiver.class);

        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Two instances are taken: calendar is moved to 21:00:00 today while current keeps the
        // present time for comparison.
        Calendar calendar = Calendar.getInstance();
        Calendar current = Calendar.getInstance();

        // use 24 hour clock to set time
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Milliseconds are not cleared, so the trigger carries the current millisecond offset past
        // 21:00:00.
        long triggerAtMillis = calendar.getTimeInMillis();
        long currentTime = current.getTimeInMillis();

        // At 18:30 the trigger (21:00 today) is still ahead, so it is used as is; at 22:15 it has
        // passed, so the else branch moves it to 21:00 tomorrow. With the half-day interval the
        // alarm then repeats at 09:00 and 21:00. RTC uses wall-clock time and does not wake a
        // sleeping device.
        if (triggerAtMillis >= currentTime) {
            alarmManager.setRepeating(AlarmManager.RTC, triggerAtMillis, AlarmManager.INTERVAL_HALF_DAY, broadcast);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            triggerAtMillis = calendar.getTimeInMillis();
            alarmManager.setRepeating(AlarmManager.RTC, triggerAtMillis, AlarmManager.INTERVAL_HALF_DAY, broadcast);
        }
    }


    /**
     * Must run after setContentView, since every lookup here reads the inflated layout; a missing
     * id would give null and the setOnClickListener calls would throw.
     */
    private void init() {

        builder= new AlertDialog.Builder(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.nav_rate).setOnClickListener(v -> rateUs());
        findViewById(R.id.nav_privacy).setOnClickListener(v -> privacyPolicy());
        findViewById(R.id.nav_more).setOnClickListener(v -> moreApp());
        crd_one=findViewById(R.id.crd_one);
        crd_two=findViewById(R.id.crd_two);
        crd_three=findViewById(R.id.crd_three);
        crd_four=findViewById(R.id.crd_four);
        crd_five=findViewById(R.id.crd_five);
        crd_six=findViewById(R.id.crd_six);
        crd_seven=findViewById(R.id.crd_seven);
        crd_eight=findViewById(R.id.crd_eight);
        crd_nine=findViewById(R.id.crd_nine);
        crd_ten=findViewById(R.id.crd_ten);
        crd_eleven=findViewById(R.id.crd_eleven);
        crd_twelve=findViewById(R.id.crd_twelve);
        crd_thirteen=findViewById(R.id.crd_thirteen);
        crd_fourteen=findViewById(R.id.crd_fourteen);
        crd_fifteen=findViewById(R.id.crd_fifteen);
        crd_sixteen=findViewById(R.id.crd_sixteen);
        crd_seventeen=findViewById(R.id.crd_seventeen);
        crd_eighteen=findViewById(R.id.crd_eighteen);
        crd_nineteen=findViewById(R.id.crd_nineteen);
        crd_twenty=findViewById(R.id.crd_twenty);

        // Each listener writes the profile before handing the intent to AdManager, so the values
        // are already in preferences whatever the ad helper does before starting the intent. The
        // three interstitial unit constants vary from card to card.
        crd_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid1");
                session.setVideo("vid1");
                session.setName("Liza");
                session.setNumber("98-100-598-1");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid2");
                session.setVideo("vid2");
                session.setName("Girl Friend");
                session.setNumber("98-000-598-2");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL,intent,false,false);
            }
        });

        crd_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid3");
                session.setVideo("vid3");
                session.setName("Love");
                session.setNumber("98-100-800-3");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid4");
                session.setVideo("vid4");
                session.setName("Baby");
                session.setNumber("98-100-708-4");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL3,intent,false,false);
            }
        });

        crd_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid5");
                session.setVideo("vid5");
                session.setName("Jassy");
                session.setNumber("98-100-500-5");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL,intent,false,false);
            }
        });

        crd_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid6");
                session.setVideo("vid6");
                session.setName("Sweety");
                session.setNumber("98-100-500-6");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid7");
                session.setVideo("vid7");
                session.setName("Beauty ");
                session.setNumber("98-100-078-7");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL3,intent,false,false);
            }
        });

        crd_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid8");
                session.setVideo("vid8");
                session.setName("GF");
                session.setNumber("98-100-998-8");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL,intent,false,false);
            }
        });

        crd_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid9");
                session.setVideo("vid9");
                session.setName("Sheena");
                session.setNumber("98-100-999-9");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid10");
                session.setVideo("vid10");
                session.setName("Lucy");
                session.setNumber("98-100-000-0");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL3,intent,false,false);
            }
        });

        // From here on, cards 11 to 20 store their own image key (vid11 to vid20) but reuse the
        // video key, name and number of card N minus 10, so two cards share one video and contact.
        crd_eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid11");
                session.setVideo("vid1");
                session.setName("Liza");
                session.setNumber("98-100-598-1");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid12");
                session.setVideo("vid2");
                session.setName("Girl Friend");
                session.setNumber("98-000-598-2");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL,intent,false,false);
            }
        });

        crd_thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid13");
                session.setVideo("vid3");
                session.setName("Love");
                session.setNumber("98-100-800-3");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_fourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid14");
                session.setVideo("vid4");
                session.setName("Baby");
                session.setNumber("98-100-708-4");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL3,intent,false,false);
            }
        });

        crd_fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid15");
                session.setVideo("vid5");
                session.setName("Jassy");
                session.setNumber("98-100-500-5");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL,intent,false,false);
            }
        });

        crd_sixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid16");
                session.setVideo("vid6");
                session.setName("Sweety");
                session.setNumber("98-100-500-6");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_seventeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid17");
                session.setVideo("vid7");
                session.setName("Beauty ");
                session.setNumber("98-100-078-7");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL3,intent,false,false);
            }
        });

        crd_eighteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid18");
                session.setVideo("vid8");
                session.setName("GF");
                session.setNumber("98-100-998-8");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL,intent,false,false);
            }
        });

        crd_nineteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid19");
                session.setVideo("vid9");
                session.setName("Sheena");
                session.setNumber("98-100-999-9");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL2,intent,false,false);
            }
        });

        crd_twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getApplicationContext(),FV_MainActivity.class);
                session.setImage("vid20");
                session.setVideo("vid10");
                session.setName("Lucy");
                session.setNumber("98-100-000-0");
                AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd,
                        Utils.INTERSTITIAL3,intent,false,false);
            }
        });

    }

    /**
     * Unregistering before super.onDestroy releases the receiver registered in
     * ShowDailyNotification; the null check covers runs where permissions were never granted.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * super is not called, so back never just finishes this screen; it always builds a
     * SecondActivity intent and passes it through the interstitial helper.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(FV_ListingActivity.this, SecondActivity.class);
        AdManager.showInterstitialAd(FV_ListingActivity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL, intent,false,false);

    }


    /**
     * Tries the store's market scheme first; if no app handles it, ActivityNotFoundException falls
     * through to the web address for the same package id.
     */
    public void rateUs() {
        String appPackageName = FV_ListingActivity.this.getPackageName(); //getting application package name, as defined in manifest
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        rate.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(rate);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + FV_ListingActivity.this.getPackageName())));
        }
    }


    /**
     * The app parameter is a fixed string, not this app's package name; the fallback starts a view
     * intent for the same address without the extra flag.
     */
    private void privacyPolicy() {


        String appPackageName = "livefackvideocall";
        Intent private_policy = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/privacy.php?app=" + appPackageName));
        private_policy.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(private_policy);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/privacy.php?app=" + appPackageName)));
        }

    }


    /**
     * Opens a developer listing page; the catch branch repeats the same address without the flag.
     */
    private void moreApp() {
        Intent moreapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));

        moreapp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(moreapp);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio" )));
        }

    }



    /**
     * Only request code 1 is handled and only the first entry of grantResults is checked; an empty
     * array counts as a denial, as happens when the request is cancelled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShowDailyNotification();

                } else {
                    // The dialog cannot be dismissed by back or outside taps, so the only way out
                    // is OK, which closes the whole task through closeNow.
                    builder.setMessage("You must have to give all permission in order to use this application !! ").setTitle("Permission Denied!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           closeNow();

                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }

        }
    }


    /**
     * finishAffinity, available from API 16, also finishes the activities below this one in the
     * same task; older devices only finish this activity.
     */
    public void closeNow(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            finishAffinity();
        else
            finish();
    }
}

/*
 * Builds the launch screen: it wraps an inflated layout in a DrawerContainer, fills a ListView
 * with four effect rows whose clicks go to ItemClickListener, and loads a banner ad when the
 * stored flag allows it. A back press opens ExitDialog, which calls back into exitApp or
 * openAppPage through BootCallback, while onResume and onPause report the session to
 * MobclickAgent.
 */
package com.valderio.fire.activity;

import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valderio.fire.AppUtils;
import com.valderio.fire.BootCallback;
import com.valderio.fire.ExitDialog;
import com.valderio.fire.R;
import com.valderio.fire.adapter.EffectAdapter;
import com.valderio.fire.listener.ItemClickListener;
import com.valderio.fire.model.EffectItem;
import com.valderio.fire.util.PrefsHelper;
import com.library.navigation.drawer.widget.DrawerContainer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BootActivity extends AppCompatActivity implements BootCallback {
    private DrawerContainer drawer;
    private ListView effectList;
    private ArrayList<EffectItem> effects;
    private ItemClickListener itemClickListener;
    private AdView adView;
    /**
     * These icons set the number of list rows; effectNames and effectNotes are indexed in
     * parallel, so each string array needs at least as many entries as this one.
     */
    private int[] effectIcons = {
            R.drawable.effect_1,
            R.drawable.effect_2,
            R.drawable.effect_3,
            R.drawable.effect_4
    };
    private String[] effectNames;
    private String[] effectNotes;
    private boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawer = new DrawerContainer(this);
        View contentParent = LayoutInflater.from(this).inflate(R.layout.activity_boot, null);
        drawer.setMainContent(contentParent);
        drawer.setNavHeaderBackground(R.drawable.nav_back);
        // The drawer's view becomes the content here, so the inflated layout is attached before
        // findViewById looks for lv_content or adView.
        setContentView(drawer.getContent());
        effectList = findViewById(R.id.lv_content);
        itemClickListener = new ItemClickListener(this);
        effectNames = getResources().getStringArray(R.array.effect_names);
        effectNotes = getResources().getStringArray(R.array.effect_notes);
        // Runs after both string arrays are loaded, because initEffects reads them.
        initEffects();
        EffectAdapter adapter = new EffectAdapter(this, R.layout.item_effect, effects);
        effectList.setAdapter(adapter);
        effectList.setOnItemClickListener(itemClickListener);

        if (PrefsHelper.get(this, "isShowAd", true)) {
            initAds();
        }
    }

    private void initEffects() {
        effects = new ArrayList<EffectItem>();
        // With four icons, i runs from 0 to 3 and pairs icon i with name i and note i, giving four
        // EffectItem rows.
        for (int i = 0; i < effectIcons.length; i++) {
            effects.add(new EffectItem(effectIcons[i], effectNames[i], effectNotes[i]));
        }
    }

    private void initAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("CF5EE2988A931CD04E0A1EA5270BA5DF").build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        ExitDialog dialog = new ExitDialog(this);
        dialog.setCallback(this);
        dialog.show();
    }

    @Override
    public void exitApp() {
        // Ends the whole process at once instead of finishing the activity.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void openAppPage() {
        // Passes AppUtils both the running package name and the R.string.pkg string.
        AppUtils.openStore(this, getPackageName(), getString(R.string.pkg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

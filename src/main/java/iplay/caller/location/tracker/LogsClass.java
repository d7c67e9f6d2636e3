/*
 * Shows the device call log as a tappable list and opens a lookup screen for the number a user
 * picks. onCreate sends an analytics screen view and starts a banner ad and an interstitial ad. It
 * then fills the shared data list from the call-log provider through getCallDetails, and only
 * afterwards hands that same list to the adapter, so list positions and data indexes always match.
 * Tapping a row strips whitespace, a leading 0 and, through returnnumber, the first dialling code
 * that matches in a fixed order, then passes the result to DataActivity. The share and rate icons
 * launch outside apps, and the back key shows the interstitial if it has loaded, then finishes.
 */
package iplay.caller.location.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * Activity that owns a single snapshot of the call log: rows are read once in onCreate and never
 * refreshed while the screen stays open, because nothing else in the class adds to data or clears
 * it.
 */
public class LogsClass extends Activity {
    /**
     * Share and rate icons looked up in onCreate; each gets its own click listener that fires an
     * Intent handled by another app.
     */
    private ImageView iv_share, iv_rate;
    /**
     * List view bound to data through CustomAdapterforlogs; the positions it reports to the click
     * listener are used directly as indexes into data.
     */
    ListView list;
    /**
     * Rows taken from the call log, in cursor order. It is created empty in onCreate before
     * getCallDetails appends to it, shared by reference with the adapter, and read again by the
     * item click listener.
     */
    ArrayList<FetchDataforlog> data;
    private String new_incomingcall;
    private String imagelist;
    /**
     * Interstitial created and given a load request in onCreate; onBackPressed shows it only if
     * isLoaded reports true by the time back is pressed.
     */
    private InterstitialAd interstitialAds;
    /**
     * Call-log cursor opened and closed inside getCallDetails; no other method touches it after
     * that method returns.
     */
    private Cursor managedCursor;
    /**
     * Column values of the row currently being read; each loop pass in getCallDetails overwrites
     * them, so after the loop they hold the last row read.
     */
    private String phNumber;
    private String callType;
    private String callDate;
    private String callDuration;
    /**
     * Analytics tracker taken from the application object through ApplicationLoader.getTracker;
     * onCreate uses it once to send a screen view.
     */
    private Tracker t;

    /**
     * Steps run in a fixed order. The layout comes first so findViewById works, then analytics and
     * ads. The data list is created, filled from the call log and only then wrapped in the
     * adapter. The click listeners are set last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before every findViewById below; without an inflated layout those lookups would
        // return null and the following calls would fail.
        setContentView(R.layout.logs);
        // Google Analytics screen tracking

        t = ((ApplicationLoader) getApplication()).getTracker(
                ApplicationLoader.TrackerName.APP_TRACKER);
        // The screen name is set on the tracker before send, so the hit built on the next line is
        // reported under LogsClass.
        t.setScreenName("LogsClass");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Banner ad
        AdView ad = (AdView) findViewById(R.id.adView);
        // A plain AdRequest with no extra targeting; loading runs in the background and onCreate
        // carries on without waiting for it.
        ad.loadAd(new AdRequest.Builder().build());

        // Interstitial Ads
        interstitialAds = new InterstitialAd(LogsClass.this);
        // The ad unit id is read from the string resource app_AD_id_inter, so it can change
        // without touching this code.
        String ad_id = getResources()
                .getString(R.string.app_AD_id_inter);
        // The unit id must be set before loadAd below; the request that follows is for this unit.
        interstitialAds.setAdUnitId(ad_id);
        // A separate AdRequest is built for the interstitial; the banner's request above is not
        // reused.
        AdRequest request = new AdRequest.Builder()
                .build();
        // Begin loading your interstitial.
        interstitialAds.loadAd(request);

        // Must exist before getCallDetails runs, because that method appends every call-log row to
        // this list; if it were still null the first row would throw a NullPointerException.
        data = new ArrayList<FetchDataforlog>();
        list = (ListView) findViewById(R.id.listviewfev);
        // Runs on the main thread and returns only after every row has been copied, so data is
        // complete by the time the adapter below is built.
        getCallDetails();
        // The adapter receives the same list object as data, so position N in the list view is
        // data.get(N) in the item click listener.
        CustomAdapterforlogs adapter = new CustomAdapterforlogs(
                LogsClass.this, R.layout.list_itemforlogs, data);
        list.setAdapter(adapter);

        // Both icons come from the logs layout and can only be found after setContentView has run.
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_rate = (ImageView) findViewById(R.id.iv_rate);

        // Builds a plain-text share Intent and routes it through a chooser; if startActivity
        // throws ActivityNotFoundException, the empty catch below absorbs it and the tap has no
        // visible effect.
        iv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    Intent sendIntent = new Intent();
                    // ACTION_SEND with type text/plain lets any installed app that accepts shared
                    // text appear in the chooser.
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The body text comes from the share string resource, while the subject line
                    // on the next statement is a literal string in code.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share));
                    sendIntent
                            .putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    "Frustrate of unknown callers? Check out this Best Caller Location Track App:");
                    // Wrapping the Intent in a chooser titled Share makes the system show the app
                    // picker on each tap rather than going to a saved default app.
                    startActivity(Intent.createChooser(sendIntent, "Share"));

                } catch (ActivityNotFoundException e) {

                }
            }
        });

        // Opens the link held in the rateuslink string resource; the link is read from resources
        // each time the icon is tapped, not once at startup.
        iv_rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    final Uri uri = Uri.parse(getResources().getString(R.string.rateuslink));
                    // ACTION_VIEW with the parsed URI lets the system pick whichever installed app
                    // is registered for that kind of link.
                    Intent openlink = new Intent(Intent.ACTION_VIEW, uri);
                    // If no installed app can handle the URI, startActivity throws
                    // ActivityNotFoundException and the empty catch swallows it, so nothing
                    // visible happens.
                    startActivity(openlink);

                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Turns the tapped row's number into a normalised string and starts DataActivity with it;
        // every step works on a local copy, so the row in data stays unchanged.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position can index data directly because the adapter was built on this same list
                // object.
                FetchDataforlog obj = data.get(position);
                // Every run of whitespace is removed first, so "+44 12 34" becomes "+441234"
                // before the pattern test below.
                String cleaned = obj.getnumber().replaceAll("\\s+", "");
                // Accepts only plus signs and digits, in any order and number, for example
                // "+441234" or "0123"; a single letter, dash or bracket makes the whole match
                // fail.
                String reg = "[+0-9]+";
                // When the pattern test fails, for example on an empty string or a number
                // containing letters, every normalising step is skipped and the
                // whitespace-stripped value is sent as it is.
                if (cleaned.matches(reg) && cleaned != null && !cleaned.isEmpty()) {
                    cleaned = cleaned.replaceAll("[-.^:,]", "");
                    // drop a leading trunk prefix "0"
                    if (cleaned.substring(0, 1).equals("0")) {
                        // Only the first character is dropped, so "00441234" becomes "0441234". A
                        // lone "0" becomes the empty string, which returnnumber passes back
                        // unchanged because it contains no plus sign.
                        cleaned = cleaned.substring(1, cleaned.length());
                    }
                    // Only reached for values that passed the pattern. "+441234" keeps its plus
                    // because it does not start with 0, and returnnumber then turns it into
                    // "1234"; "012345" loses its 0 above and comes back from returnnumber as
                    // "12345".
                    cleaned = returnnumber(cleaned);
                }
                try {
                    Intent intent = new Intent(LogsClass.this, DataActivity.class);
                    // DataActivity receives the value under the key "number": the normalised
                    // string when the pattern matched, otherwise the whitespace-stripped original.
                    intent.putExtra("number", cleaned);
                    // If the start throws ActivityNotFoundException, the catch below ignores it
                    // and the user stays on this list.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    /**
     * Back never waits for the ad: show only starts if an ad has already loaded, and finish runs
     * right after in every case.
     */
    @Override
    public void onBackPressed() {
        // isLoaded stays false while the request from onCreate is still pending or did not produce
        // an ad, and in that case nothing is shown.
        if (interstitialAds.isLoaded()) {
            interstitialAds.show();
        }
        // finish is called directly instead of super.onBackPressed, so this activity ends whether
        // or not the interstitial was shown.
        finish();

    }

    // Strips the first matching international dialling code from the number
    public String returnnumber(String number) {

        // Starts as null, but every branch below assigns it, including the final else, so the
        // method never returns null for a non-null input. A null input throws NullPointerException
        // at the first contains call.
        String numberkk = null;
        // Tests run top to bottom, and only the first code found anywhere in the string is
        // handled. contains looks at every position, not just the start, and replace removes every
        // occurrence, so "+4412+4434" becomes "12" joined to "34", which is "1234".
        if (number.contains("+7840")) {
            // Because longer codes tested earlier win over shorter ones tested later, "+78401234"
            // loses "+7840" here and becomes "1234", instead of reaching the "+7" test further
            // down.
            numberkk = number.replace("+7840", "");
        } else if (number.contains("+7940")) {
            numberkk = number.replace("+7940", "");
        } else if (number.contains("+99544")) {
            numberkk = number.replace("+99544", "");
        } else if (number.contains("+93")) {
            numberkk = number.replace("+93", "");
        } else if (number.contains("+35818")) {
            numberkk = number.replace("+35818", "");
        } else if (number.contains("+355")) {
            numberkk = number.replace("+355", "");
        } else if (number.contains("+213")) {
            numberkk = number.replace("+213", "");
        } else if (number.contains("+1684")) {
            numberkk = number.replace("+1684", "");
        } else if (number.contains("+376")) {
            numberkk = number.replace("+376", "");
        } else if (number.contains("+244")) {
            numberkk = number.replace("+244", "");
        } else if (number.contains("+1264")) {
            numberkk = number.replace("+1264", "");
        } else if (number.contains("+1268")) {
            numberkk = number.replace("+1268", "");
        } else if (number.contains("+54")) {
            numberkk = number.replace("+54", "");
        } else if (number.contains("+374")) {
            numberkk = number.replace("+374", "");
        } else if (number.contains("+297")) {
            numberkk = number.replace("+297", "");
        } else if (number.contains("+247")) {
            numberkk = number.replace("+247", "");
        } else if (number.contains("+61")) {
            numberkk = number.replace("+61", "");
        } else if (number.contains("+672")) {
            numberkk = number.replace("+672", "");
        } else if (number.contains("+43")) {
            numberkk = number.replace("+43", "");
        } else if (number.contains("+994")) {
            numberkk = number.replace("+994", "");
        } else if (number.contains("+1242")) {
            numberkk = number.replace("+1242", "");
        } else if (number.contains("+973")) {
            numberkk = number.replace("+973", "");
        } else if (number.contains("+880")) {
            numberkk = number.replace("+880", "");
        } else if (number.contains("+1246")) {
            numberkk = number.replace("+1246", "");
        } else if (number.contains("+1268")) {
            numberkk = number.replace("+1268", "");
        } else if (number.contains("+375")) {
            numberkk = number.replace("+375", "");
        } else if (number.contains("+32")) {
            numberkk = number.replace("+32", "");
        } else if (number.contains("+501")) {
            numberkk = number.replace("+501", "");
        } else if (number.contains("+229")) {
            numberkk = number.replace("+229", "");
        } else if (number.contains("+1441")) {
            numberkk = number.replace("+1441", "");
        } else if (number.contains("+975")) {
            numberkk = number.replace("+975", "");
        } else if (number.contains("+591")) {
            numberkk = number.replace("+591", "");
        } else if (number.contains("+5997")) {
            numberkk = number.replace("+5997", "");
        } else if (number.contains("+387")) {
            numberkk = number.replace("+387", "");
        } else if (number.contains("+267")) {
            numberkk = number.replace("+267", "");
        } else if (number.contains("+55")) {
            numberkk = number.replace("+55", "");
        } else if (number.contains("+246")) {
            numberkk = number.replace("+246", "");
        } else if (number.contains("+1284")) {
            numberkk = number.replace("+1284", "");
        } else if (number.contains("+673")) {
            numberkk = number.replace("+673", "");
        } else if (number.contains("+359")) {
            numberkk = number.replace("+359", "");
        } else if (number.contains("+226")) {
            numberkk = number.replace("+226", "");
        } else if (number.contains("+95")) {
            numberkk = number.replace("+95", "");
        } else if (number.contains("+257")) {
            numberkk = number.replace("+257", "");
        } else if (number.contains("+855")) {
            numberkk = number.replace("+855", "");
        } else if (number.contains("+237")) {
            numberkk = number.replace("+237", "");
        } else if (number.contains("+1")) {
            numberkk = number.replace("+1", "");
        } else if (number.contains("+238")) {
            numberkk = number.replace("+238", "");
        } else if (number.contains("+5993")) {
            numberkk = number.replace("+5993", "");
        } else if (number.contains("+5994")) {
            numberkk = number.replace("+5994", "");
        } else if (number.contains("+5997")) {
            numberkk = number.replace("+5997", "");
        } else if (number.contains("+1345")) {
            numberkk = number.replace("+1345", "");
        } else if (number.contains("+236")) {
            numberkk = number.replace("+236", "");
        } else if (number.contains("+235")) {
            numberkk = number.replace("+235", "");
        } else if (number.contains("+64")) {
            numberkk = number.replace("+64", "");
        } else if (number.contains("+56")) {
            numberkk = number.replace("+56", "");
        } else if (number.contains("+86")) {
            numberkk = number.replace("+86", "");
        } else if (number.contains("+61")) {
            numberkk = number.replace("+61", "");
        } else if (number.contains("+57")) {
            numberkk = number.replace("+57", "");
        } else if (number.contains("+269")) {
            numberkk = number.replace("+269", "");
        } else if (number.contains("+242")) {
            numberkk = number.replace("+242", "");
        } else if (number.contains("+243")) {
            numberkk = number.replace("+243", "");
        } else if (number.contains("+682")) {
            numberkk = number.replace("+682", "");
        } else if (number.contains("+506")) {
            numberkk = number.replace("+506", "");
        } else if (number.contains("+225")) {
            numberkk = number.replace("+225", "");
        } else if (number.contains("+385")) {
            numberkk = number.replace("+385", "");
        } else if (number.contains("+53")) {
            numberkk = number.replace("+53", "");
        } else if (number.contains("+5399")) {
            numberkk = number.replace("+5399", "");
        } else if (number.contains("+5999")) {
            numberkk = number.replace("+5999", "");
        } else if (number.contains("+357")) {
            numberkk = number.replace("+357", "");
        } else if (number.contains("+420")) {
            numberkk = number.replace("+420", "");
        } else if (number.contains("+45")) {
            numberkk = number.replace("+45", "");
        } else if (number.contains("+246")) {
            numberkk = number.replace("+246", "");
        } else if (number.contains("+253")) {
            numberkk = number.replace("+253", "");
        } else if (number.contains("+1767")) {
            numberkk = number.replace("+1767", "");
        } else if (number.contains("+1809")) {
            numberkk = number.replace("+1809", "");
        } else if (number.contains("+1829")) {
            numberkk = number.replace("+1829", "");
        } else if (number.contains("+1849")) {
            numberkk = number.replace("+1849", "");
        } else if (number.contains("+670")) {
            numberkk = number.replace("+670", "");
        } else if (number.contains("+56")) {
            numberkk = number.replace("+56", "");
        } else if (number.contains("+593")) {
            numberkk = number.replace("+593", "");
        } else if (number.contains("+20")) {
            numberkk = number.replace("+20", "");
        } else if (number.contains("+503")) {
            numberkk = number.replace("+503", "");
        } else if (number.contains("+8812")) {
            numberkk = number.replace("+8812", "");
        } else if (number.contains("+8813")) {
            numberkk = number.replace("+8813", "");
        } else if (number.contains("+240")) {
            numberkk = number.replace("+240", "");
        } else if (number.contains("+291")) {
            numberkk = number.replace("+291", "");
        } else if (number.contains("+372")) {
            numberkk = number.replace("+372", "");
        } else if (number.contains("+251")) {
            numberkk = number.replace("+251", "");
        } else if (number.contains("+500")) {
            numberkk = number.replace("+500", "");
        } else if (number.contains("+298")) {
            numberkk = number.replace("+298", "");
        } else if (number.contains("+679")) {
            numberkk = number.replace("+679", "");
        } else if (number.contains("+358")) {
            numberkk = number.replace("+358", "");
        } else if (number.contains("+33")) {
            numberkk = number.replace("+33", "");
        } else if (number.contains("+596")) {
            numberkk = number.replace("+596", "");
        } else if (number.contains("+594")) {
            numberkk = number.replace("+594", "");
        } else if (number.contains("+689")) {
            numberkk = number.replace("+689", "");
        } else if (number.contains("+241")) {
            numberkk = number.replace("+241", "");
        } else if (number.contains("+220")) {
            numberkk = number.replace("+220", "");
        } else if (number.contains("+995")) {
            numberkk = number.replace("+995", "");
        } else if (number.contains("+49")) {
            numberkk = number.replace("+49", "");
        } else if (number.contains("+233")) {
            numberkk = number.replace("+233", "");
        } else if (number.contains("+350")) {
            numberkk = number.replace("+350", "");
        } else if (number.contains("+881")) {
            numberkk = number.replace("+881", "");
        } else if (number.contains("+8818")) {
            numberkk = number.replace("+8818", "");
        } else if (number.contains("+8819")) {
            numberkk = number.replace("+8819", "");
        } else if (number.contains("+30")) {
            numberkk = number.replace("+30", "");
        } else if (number.contains("+299")) {
            numberkk = number.replace("+299", "");
        } else if (number.contains("+1473")) {
            numberkk = number.replace("+1473", "");
        } else if (number.contains("+590")) {
            numberkk = number.replace("+590", "");
        } else if (number.contains("+1671")) {
            numberkk = number.replace("+1671", "");
        } else if (number.contains("+502")) {
            numberkk = number.replace("+502", "");
        } else if (number.contains("+44")) {
            // Worked case: "+441234" matches no earlier test, since it holds no "+1", "+33" or any
            // other listed code, so it ends here and becomes "1234".
            numberkk = number.replace("+44", "");
        } else if (number.contains("+224")) {
            numberkk = number.replace("+224", "");
        } else if (number.contains("+245")) {
            numberkk = number.replace("+245", "");
        } else if (number.contains("+592")) {
            numberkk = number.replace("+592", "");
        } else if (number.contains("+509")) {
            numberkk = number.replace("+509", "");
        } else if (number.contains("+504")) {
            numberkk = number.replace("+504", "");
        } else if (number.contains("+852")) {
            numberkk = number.replace("+852", "");
        } else if (number.contains("+36")) {
            numberkk = number.replace("+36", "");
        } else if (number.contains("+354")) {
            numberkk = number.replace("+354", "");
        } else if (number.contains("+8810")) {
            numberkk = number.replace("+8810", "");
        } else if (number.contains("+8811")) {
            numberkk = number.replace("+8811", "");
        } else if (number.contains("+91")) {
            numberkk = number.replace("+91", "");
        } else if (number.contains("+62")) {
            numberkk = number.replace("+62", "");
        } else if (number.contains("+870")) {
            numberkk = number.replace("+870", "");
        } else if (number.contains("+800")) {
            numberkk = number.replace("+800", "");
        } else if (number.contains("+808")) {
            numberkk = number.replace("+808", "");
        } else if (number.contains("+98")) {
            numberkk = number.replace("+98", "");
        } else if (number.contains("+964")) {
            numberkk = number.replace("+964", "");
        } else if (number.contains("+353")) {
            numberkk = number.replace("+353", "");
        } else if (number.contains("+8816")) {
            numberkk = number.replace("+8816", "");
        } else if (number.contains("+44")) {
            numberkk = number.replace("+44", "");
        } else if (number.contains("+972")) {
            numberkk = number.replace("+972", "");
        } else if (number.contains("+39")) {
            numberkk = number.replace("+39", "");
        } else if (number.contains("+8817")) {
            numberkk = number.replace("+8817", "");
        } else if (number.contains("+1876")) {
            numberkk = number.replace("+1876", "");
        } else if (number.contains("+1876")) {
            numberkk = number.replace("+1876", "");
        } else if (number.contains("+4779")) {
            numberkk = number.replace("+4779", "");
        } else if (number.contains("+81")) {
            numberkk = number.replace("+81", "");
        } else if (number.contains("+44")) {
            numberkk = number.replace("+44", "");
        } else if (number.contains("+962")) {
            numberkk = number.replace("+962", "");
        } else if (number.contains("+76")) {
            // +76 and +77 are Kazakh numbers under code +7, so only +7 is removed.
            numberkk = number.replace("+7", "");
        } else if (number.contains("+77")) {
            // Only "+7" is removed, so the digit after it stays: "+771234" becomes "71234", the
            // same result as the "+76" branch gives for its numbers.
            numberkk = number.replace("+7", "");
        } else if (number.contains("+254")) {
            numberkk = number.replace("+254", "");
        } else if (number.contains("+686")) {
            numberkk = number.replace("+686", "");
        } else if (number.contains("+850")) {
            numberkk = number.replace("+850", "");
        } else if (number.contains("+82")) {
            numberkk = number.replace("+82", "");
        } else if (number.contains("+965")) {
            numberkk = number.replace("+965", "");
        } else if (number.contains("+996")) {
            numberkk = number.replace("+996", "");
        } else if (number.contains("+856")) {
            numberkk = number.replace("+856", "");
        } else if (number.contains("+371")) {
            numberkk = number.replace("+371", "");
        } else if (number.contains("+961")) {
            numberkk = number.replace("+961", "");
        } else if (number.contains("+266")) {
            numberkk = number.replace("+266", "");
        } else if (number.contains("+231")) {
            numberkk = number.replace("+231", "");
        } else if (number.contains("+218")) {
            numberkk = number.replace("+218", "");
        } else if (number.contains("+423")) {
            numberkk = number.replace("+423", "");
        } else if (number.contains("+370")) {
            numberkk = number.replace("+370", "");
        } else if (number.contains("+352")) {
            numberkk = number.replace("+352", "");
        } else if (number.contains("+853")) {
            numberkk = number.replace("+853", "");
        } else if (number.contains("+389")) {
            numberkk = number.replace("+389", "");
        } else if (number.contains("+261")) {
            numberkk = number.replace("+261", "");
        } else if (number.contains("+265")) {
            numberkk = number.replace("+265", "");
        } else if (number.contains("+60")) {
            numberkk = number.replace("+60", "");
        } else if (number.contains("+960")) {
            numberkk = number.replace("+960", "");
        } else if (number.contains("+223")) {
            numberkk = number.replace("+223", "");
        } else if (number.contains("+356")) {
            numberkk = number.replace("+356", "");
        } else if (number.contains("+692")) {
            numberkk = number.replace("+692", "");
        } else if (number.contains("+596")) {
            numberkk = number.replace("+596", "");
        } else if (number.contains("+222")) {
            numberkk = number.replace("+222", "");
        } else if (number.contains("+230")) {
            numberkk = number.replace("+230", "");
        } else if (number.contains("+262")) {
            numberkk = number.replace("+262", "");
        } else if (number.contains("+52")) {
            numberkk = number.replace("+52", "");
        } else if (number.contains("+691")) {
            numberkk = number.replace("+691", "");
        } else if (number.contains("+1808")) {
            numberkk = number.replace("+1808", "");
        } else if (number.contains("+373")) {
            numberkk = number.replace("+373", "");
        } else if (number.contains("+377")) {
            numberkk = number.replace("+377", "");
        } else if (number.contains("+976")) {
            numberkk = number.replace("+976", "");
        } else if (number.contains("+382")) {
            numberkk = number.replace("+382", "");
        } else if (number.contains("+1664")) {
            numberkk = number.replace("+1664", "");
        } else if (number.contains("+212")) {
            numberkk = number.replace("+212", "");
        } else if (number.contains("+258")) {
            numberkk = number.replace("+258", "");
        } else if (number.contains("+264")) {
            numberkk = number.replace("+264", "");
        } else if (number.contains("+674")) {
            numberkk = number.replace("+674", "");
        } else if (number.contains("+977")) {
            numberkk = number.replace("+977", "");
        } else if (number.contains("+31")) {
            numberkk = number.replace("+31", "");
        } else if (number.contains("+1869")) {
            numberkk = number.replace("+1869", "");
        } else if (number.contains("+687")) {
            numberkk = number.replace("+687", "");
        } else if (number.contains("+64")) {
            numberkk = number.replace("+64", "");
        } else if (number.contains("+505")) {
            numberkk = number.replace("+505", "");
        } else if (number.contains("+227")) {
            numberkk = number.replace("+227", "");
        } else if (number.contains("+234")) {
            numberkk = number.replace("+234", "");
        } else if (number.contains("+683")) {
            numberkk = number.replace("+683", "");
        } else if (number.contains("+672")) {
            numberkk = number.replace("+672", "");
        } else if (number.contains("+1670")) {
            numberkk = number.replace("+1670", "");
        } else if (number.contains("+47")) {
            numberkk = number.replace("+47", "");
        } else if (number.contains("+968")) {
            numberkk = number.replace("+968", "");
        } else if (number.contains("+92")) {
            numberkk = number.replace("+92", "");
        } else if (number.contains("+680")) {
            numberkk = number.replace("+680", "");
        } else if (number.contains("+970")) {
            numberkk = number.replace("+970", "");
        } else if (number.contains("+507")) {
            numberkk = number.replace("+507", "");
        } else if (number.contains("+675")) {
            numberkk = number.replace("+675", "");
        } else if (number.contains("+595")) {
            numberkk = number.replace("+595", "");
        } else if (number.contains("+51")) {
            numberkk = number.replace("+51", "");
        } else if (number.contains("+63")) {
            numberkk = number.replace("+63", "");
        } else if (number.contains("+64")) {
            numberkk = number.replace("+64", "");
        } else if (number.contains("+48")) {
            numberkk = number.replace("+48", "");
        } else if (number.contains("+351")) {
            numberkk = number.replace("+351", "");
        } else if (number.contains("+1787")) {
            numberkk = number.replace("+1787", "");
        } else if (number.contains("+1939")) {
            numberkk = number.replace("+1939", "");
        } else if (number.contains("+974")) {
            numberkk = number.replace("+974", "");
        } else if (number.contains("+262")) {
            numberkk = number.replace("+262", "");
        } else if (number.contains("+40")) {
            numberkk = number.replace("+40", "");
        } else if (number.contains("+7")) {
            // A number containing "+7" that matched none of the tests above, such as "+7123", ends
            // here as "123".
            numberkk = number.replace("+7", "");
        } else if (number.contains("+250")) {
            numberkk = number.replace("+250", "");
        } else if (number.contains("+5994")) {
            numberkk = number.replace("+5994", "");
        } else if (number.contains("+590")) {
            numberkk = number.replace("+590", "");
        } else if (number.contains("+290")) {
            numberkk = number.replace("+290", "");
        } else if (number.contains("+1869")) {
            numberkk = number.replace("+1869", "");
        } else if (number.contains("+1758")) {
            numberkk = number.replace("+1758", "");
        } else if (number.contains("+590")) {
            numberkk = number.replace("+590", "");
        } else if (number.contains("+508")) {
            numberkk = number.replace("+508", "");
        } else if (number.contains("+1784")) {
            numberkk = number.replace("+1784", "");
        } else if (number.contains("+685")) {
            numberkk = number.replace("+685", "");
        } else if (number.contains("+378")) {
            numberkk = number.replace("+378", "");
        } else if (number.contains("+239")) {
            numberkk = number.replace("+239", "");
        } else if (number.contains("+966")) {
            numberkk = number.replace("+966", "");
        } else if (number.contains("+221")) {
            numberkk = number.replace("+221", "");
        } else if (number.contains("+381")) {
            numberkk = number.replace("+381", "");
        } else if (number.contains("+248")) {
            numberkk = number.replace("+248", "");
        } else if (number.contains("+232")) {
            numberkk = number.replace("+232", "");
        } else if (number.contains("+65")) {
            numberkk = number.replace("+65", "");
        } else if (number.contains("+5993")) {
            numberkk = number.replace("+5993", "");
        } else if (number.contains("+1721")) {
            numberkk = number.replace("+1721", "");
        } else if (number.contains("+421")) {
            numberkk = number.replace("+421", "");
        } else if (number.contains("+386")) {
            numberkk = number.replace("+386", "");
        } else if (number.contains("+677")) {
            numberkk = number.replace("+677", "");
        } else if (number.contains("+252")) {
            numberkk = number.replace("+252", "");
        } else if (number.contains("+27")) {
            numberkk = number.replace("+27", "");
        } else if (number.contains("+500")) {
            numberkk = number.replace("+500", "");
        } else if (number.contains("+99534")) {
            numberkk = number.replace("+99534", "");
        } else if (number.contains("+211")) {
            numberkk = number.replace("+211", "");
        } else if (number.contains("+34")) {
            numberkk = number.replace("+34", "");
        } else if (number.contains("+94")) {
            numberkk = number.replace("+94", "");
        } else if (number.contains("+249")) {
            numberkk = number.replace("+249", "");
        } else if (number.contains("+597")) {
            numberkk = number.replace("+597", "");
        } else if (number.contains("+4779")) {
            numberkk = number.replace("+4779", "");
        } else if (number.contains("+268")) {
            numberkk = number.replace("+268", "");
        } else if (number.contains("+46")) {
            numberkk = number.replace("+46", "");
        } else if (number.contains("+41")) {
            numberkk = number.replace("+41", "");
        } else if (number.contains("+963")) {
            numberkk = number.replace("+963", "");
        } else if (number.contains("+886")) {
            numberkk = number.replace("+886", "");
        } else if (number.contains("+992")) {
            numberkk = number.replace("+992", "");
        } else if (number.contains("+255")) {
            numberkk = number.replace("+255", "");
        } else if (number.contains("+66")) {
            numberkk = number.replace("+66", "");
        } else if (number.contains("+88216")) {
            numberkk = number.replace("+88216", "");
        } else if (number.contains("+228")) {
            numberkk = number.replace("+228", "");
        } else if (number.contains("+690")) {
            numberkk = number.replace("+690", "");
        } else if (number.contains("+676")) {
            numberkk = number.replace("+676", "");
        } else if (number.contains("+1868")) {
            numberkk = number.replace("+1868", "");
        } else if (number.contains("+1908")) {
            numberkk = number.replace("+1908", "");
        } else if (number.contains("+216")) {
            numberkk = number.replace("+216", "");
        } else if (number.contains("+90")) {
            numberkk = number.replace("+90", "");
        } else if (number.contains("+993")) {
            numberkk = number.replace("+993", "");
        } else if (number.contains("+1649")) {
            numberkk = number.replace("+1649", "");
        } else if (number.contains("+688")) {
            numberkk = number.replace("+688", "");
        } else if (number.contains("+256")) {
            numberkk = number.replace("+256", "");
        } else if (number.contains("+380")) {
            numberkk = number.replace("+380", "");
        } else if (number.contains("+971")) {
            numberkk = number.replace("+971", "");
        } else if (number.contains("+44")) {
            numberkk = number.replace("+44", "");
        } else if (number.contains("+878")) {
            numberkk = number.replace("+878", "");
        } else if (number.contains("+598")) {
            numberkk = number.replace("+598", "");
        } else if (number.contains("+1340")) {
            numberkk = number.replace("+1340", "");
        } else if (number.contains("+998")) {
            numberkk = number.replace("+998", "");
        } else if (number.contains("+678")) {
            numberkk = number.replace("+678", "");
        } else if (number.contains("+58")) {
            numberkk = number.replace("+58", "");
        } else if (number.contains("+3906698")) {
            numberkk = number.replace("+3906698", "");
        } else if (number.contains("+379")) {
            numberkk = number.replace("+379", "");
        } else if (number.contains("+84")) {
            numberkk = number.replace("+84", "");
        } else if (number.contains("+1808")) {
            numberkk = number.replace("+1808", "");
        } else if (number.contains("+681")) {
            numberkk = number.replace("+681", "");
        } else if (number.contains("+967")) {
            numberkk = number.replace("+967", "");
        } else if (number.contains("+260")) {
            numberkk = number.replace("+260", "");
        } else if (number.contains("+255")) {
            numberkk = number.replace("+255", "");
        } else if (number.contains("+263")) {
            numberkk = number.replace("+263", "");
        } else {
            // Reached when no listed code occurs anywhere in the string, which includes every
            // string without a plus sign, such as "12345" after the trunk 0 was dropped; the input
            // is returned unchanged.
            numberkk = number;
        }
        // The chain runs only once, so at most one code is stripped per call. "+44+331" matches
        // the "+33" test first, because it sits above the "+44" test, and returns "+441" with the
        // other code still present.
        return numberkk;

    }

    /**
     * Reads every call-log row through the platform CallLog provider and appends one
     * FetchDataforlog per row to data, holding the number and a direction label; it must run after
     * data is created and before the adapter is built.
     */
    private void getCallDetails() {
        StringBuffer sb = new StringBuffer();
        // Null projection, selection, selection arguments and sort order ask for all columns of
        // all rows, in the provider's default order, and the list shows the rows in that same
        // order.
        managedCursor = this.getContentResolver().query(
                CallLog.Calls.CONTENT_URI, null, null, null, null);

        // An empty log skips the column lookups and the loop entirely; the cursor is still closed
        // after this block in both cases.
        if (managedCursor.getCount() != 0) {
            // Column indexes are looked up once, before the loop, and reused for every row;
            // getColumnIndex returns -1 when a column is absent.
            int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
            sb.append("Call Details :");
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0,
            // and the loop ends when moveToNext returns false after the last row.
            while (managedCursor.moveToNext()) {
                this.phNumber = managedCursor.getString(number);
                this.callType = managedCursor.getString(type);
                this.callDate = managedCursor.getString(date);
                this.callDuration = managedCursor.getString(duration);
                String dir = null;
                // The type column holds an integer code, read here as a string and parsed back;
                // Integer.parseInt throws NumberFormatException if the value is not a plain
                // integer.
                int dircode = Integer.parseInt(this.callType);
                // Only the outgoing, incoming and missed codes get their own label; every other
                // type code falls through to the default branch.
                switch (dircode) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        dir = "OUTGOING";
                        break;
                    case CallLog.Calls.INCOMING_TYPE:
                        dir = "INCOMING";
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        dir = "MISSED";
                        break;
                    default:
                        // The default label is the four-letter string "null", not a null
                        // reference, so FetchDataforlog always receives a non-null direction.
                        dir = "null";
                        break;
                }

                // Each row becomes one list item holding only the number and the direction label,
                // appended in cursor order, so index N in data matches row N of the query.
                FetchDataforlog item = new FetchDataforlog(phNumber, dir);
                data.add(item);
            }
        }
        // The cursor is released once every row has been copied into data, or at once when the
        // log is empty.
        managedCursor.close();
    }

    /**
     * Teardown runs whenever the activity is destroyed, including after finish in onBackPressed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect garbage; the VM may run a collection later or
        // skip it, and nothing here depends on it happening.
        System.gc();
        super.onDestroy();

    }
}

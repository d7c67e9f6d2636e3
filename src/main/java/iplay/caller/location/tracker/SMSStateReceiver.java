/*
 * Intercepts SMS broadcasts and, for an incoming message, decides two seconds later whether to
 * pass it to the app's Sms screen or abort it, based on a database lookup of the sender's
 * normalised number. onReceive joins the PDU bodies into the message field, then posts a delayed
 * task that cleans up the first PDU's sender: whitespace and a leading zero are removed, and
 * returnnumber strips a country calling code. The task then queries DBHelper with the result. An
 * empty result leads to openSms, which starts Sms with the original address and the joined text; a
 * non-empty one aborts the broadcast. goAsync keeps the broadcast open until the delayed task
 * calls finish. Other actions are aborted at once, except the outgoing-send action, which is
 * ignored.
 */
package iplay.caller.location.tracker;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.ArrayList;

/**
 * Receives both incoming-SMS and other SMS-related broadcasts; the blocking decision for incoming
 * messages is deferred to a Handler task that reads the fields set in onReceive.
 */
public class SMSStateReceiver extends BroadcastReceiver {
    /**
     * Joined text of every PDU in the current broadcast, written in onReceive and read later by
     * the delayed task and passed to openSms; it is an instance field rather than a local, so the
     * anonymous Runnable reads it through the receiver object.
     */
    private String message;
    /**
     * Created fresh on each onReceive call with the broadcast's context and queried only inside
     * the delayed task, where it supplies the cursor that decides blocking.
     */
    DBHelper mydb;
    private ArrayList<FetchData_text> eventdata_text;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The action string selects one of three paths: the incoming-SMS path with delayed lookup,
        // the outgoing-send path that does nothing, and a fallback that aborts immediately.
        final String action = intent.getAction();
        // Opened here rather than in the Runnable so the delayed task can use it directly once it
        // runs on the Handler.
        mydb = new DBHelper(context);
        eventdata_text=new ArrayList<FetchData_text>();

        // Compared against the platform constant for an arriving SMS; only this branch reads PDUs
        // and consults the database.
        if (action.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION) ) {
            SmsMessage[] smsMessage = null;

            // The standard "pdus" extra holds one raw byte array per message part; a long text
            // sent as several parts arrives as several entries in this array.
            Object[] messages = (Object[]) intent.getExtras().get("pdus");
            // One SmsMessage per PDU, in the same order as the extra, so index 0 is the first part
            // and carries the sender address used below.
            smsMessage = new SmsMessage[messages.length];
            for (int n = 0; n < messages.length; n++) {
                // Each raw PDU is decoded separately; the loop only fills the array and does not
                // inspect content.
                smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);
            }

            // The bodies of all PDUs are joined, so a multi-part message is passed on whole.
            message = "";
            // Concatenates in array order, so for parts "Hel" and "lo" the message field becomes
            // "Hello".
            for (SmsMessage part : smsMessage) {
                message += part.getDisplayMessageBody();
            }

            // Java requires variables captured by an anonymous class to be final or effectively
            // final; smsMessage is assigned twice, so this final copy is what the Runnable reads.
            final SmsMessage[] finalSmsMessage = smsMessage;
            // The lookup and the decision run 2000 ms later on the current thread's Handler, not
            // inline in onReceive; the broadcast's result stays pending until then, so it can
            // still be aborted.
            final PendingResult pending = goAsync();
            // A Handler built with no arguments binds to the looper of the thread running
            // onReceive, so run() executes on that same thread after the 2000 ms delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Only the first part's address is used, with all whitespace removed, so "+44
                    // 7911 123456" becomes "+447911123456" before validation.
                    String sender = finalSmsMessage[0].getOriginatingAddress().replaceAll("\\s+", "");
                    // Accepts strings made only of plus signs and digits; alphanumeric sender
                    // names such as "INFO" fail and fall straight through to pending.finish
                    // without being opened or blocked.
                    String regex = "[+0-9]+";
                    // A non-matching sender skips both openSms and abortBroadcast, so such
                    // messages are left to the rest of the broadcast chain.
                    if(sender.matches(regex)) {
                        if(sender!=null&&!sender.isEmpty()&&!sender.equals("null")) {
                            sender = sender.replaceAll("[-.^:,]","");
                            // The regex match guarantees at least one character, so substring(0,1)
                            // is in range; a national number like "07911123456" loses its leading
                            // zero and becomes "7911123456".
                            if(sender.substring(0,1).equals("0")){
                                sender=sender.substring(1,sender.length());
                            }
                            // Numbers written with a plus and country code are reduced to their
                            // national part, so "+447911123456" becomes "7911123456" and can match
                            // an entry stored in the same form as a zero-stripped local number.
                            sender=returnnumber(sender);
                            // The row count of this cursor is the whole decision: zero rows means
                            // the sender is not listed and the message is shown, any rows mean it
                            // is blocked.
                            Cursor blocked = mydb.getDataforcallsms("2", "3", sender);
                            if (blocked.getCount() == 0) {
                                // Passes the sender's original address, not the normalised form,
                                // together with the joined message text.
                                openSms(context, intent, finalSmsMessage[0].getOriginatingAddress(), message);

                            }
                            else{
                                // Aborting through the PendingResult applies to the broadcast held
                                // open by goAsync; for an ordered broadcast this keeps
                                // lower-priority receivers from getting the message.
                                pending.abortBroadcast();
                                // Writes the same marker line to standard output eight times as a
                                // trace that a message was blocked.
                                for(int i=0;i<8;i++){
                                    System.out.println("Blocking SMS **********************");
                                }
                            }
                            // The cursor is closed after either outcome, once its row count has
                            // been read.
                            blocked.close();
                        }
                    }
                    // Releases the broadcast held by goAsync; it runs after the validation and
                    // lookup branches, including when the sender failed the regex.
                    pending.finish();
                }
            }, 2000);
        }

        else if(action.equals("android.provider.Telephony.SEND_SMS") ){
            //Outgoing SMS is left alone
        }
        else{
            // Any action other than the two handled above is aborted immediately in onReceive,
            // without a lookup or delay.
            abortBroadcast();
            // The same eight-line trace as the delayed blocking branch.
            for(int i=0;i<8;i++){
                System.out.println("Blocking SMS **********************");
            }
        }
    }

    /**
     * Starts the Sms activity for a message that was not blocked, forwarding everything the
     * broadcast carried.
     */
    public void openSms(Context context, Intent intent, String number, String message) {
        Intent i;
        try {
            // The target activity is set explicitly, so no intent resolution across apps takes
            // place.
            i = new Intent(context, Sms.class);
            // Copies every extra from the incoming broadcast, including the raw PDUs, into the new
            // intent before the two named extras are added.
            i.putExtras(intent);
            // Under these keys the receiving activity finds the sender address and the joined text
            // without decoding PDUs itself.
            i.putExtra("KEY_NUMBER", number);
            i.putExtra("KEY_MESSAGE", message);
            // A receiver's context is not an Activity, so starting an activity from it requires a
            // new task flag.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the Sms activity is already on top of its task, it gets this intent as a new one
            // instead of a second instance being created.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Called from the Handler task, after the lookup found no matching row.
            context.startActivity(i);
        } catch(ActivityNotFoundException e) {
            // Nothing to do if the SMS screen can't be started
        }
    }

    // Strips the first matching country calling code from the number
    public String returnnumber(String nno){
        // Holds whichever form the matching branch produces, or the input itself if no branch
        // matches.
        String numberkk;
        // Branches are tried top to bottom and the first code found anywhere in the string wins;
        // replace then removes every occurrence of that code. Multi-digit codes such as this one
        // appear before shorter codes they start with, so "+78401234567" becomes "1234567" here
        // rather than losing only "+7".
        if(nno.contains("+7840")){
            numberkk=nno.replace("+7840","");
        }
        else if(nno.contains("+7940")){
            numberkk=nno.replace("+7940","");
        }
        else if(nno.contains("+99544")){
            numberkk=nno.replace("+99544","");
        }
        else if(nno.contains("+93")){
            // Example: "+93701234567" reaches this branch with no earlier match and returns
            // "701234567".
            numberkk=nno.replace("+93","");
        }
        else if(nno.contains("+35818")){
            numberkk=nno.replace("+35818","");
        }
        else if(nno.contains("+355")){
            numberkk=nno.replace("+355","");
        }
        else if(nno.contains("+213")){
            numberkk=nno.replace("+213","");
        }
        else if(nno.contains("+1684")){
            numberkk=nno.replace("+1684","");
        }
        else if(nno.contains("+376")){
            numberkk=nno.replace("+376","");
        }
        else if(nno.contains("+244")){
            numberkk=nno.replace("+244","");
        }
        else if(nno.contains("+1264")){
            numberkk=nno.replace("+1264","");
        }
        else if(nno.contains("+1268")){
            numberkk=nno.replace("+1268","");
        }
        else if(nno.contains("+54")){
            numberkk=nno.replace("+54","");
        }
        else if(nno.contains("+374")){
            numberkk=nno.replace("+374","");
        }
        else if(nno.contains("+297")){
            numberkk=nno.replace("+297","");
        }
        else if(nno.contains("+247")){
            numberkk=nno.replace("+247","");
        }
        else if(nno.contains("+61")){
            // Example: "+61412345678" contains no earlier code, so it returns "412345678".
            numberkk=nno.replace("+61","");
        }
        else if(nno.contains("+672")){
            numberkk=nno.replace("+672","");
        }
        else if(nno.contains("+43")){
            numberkk=nno.replace("+43","");
        }
        else if(nno.contains("+994")){
            numberkk=nno.replace("+994","");
        }
        else if(nno.contains("+1242")){
            numberkk=nno.replace("+1242","");
        }
        else if(nno.contains("+973")){
            numberkk=nno.replace("+973","");
        }
        else if(nno.contains("+880")){
            numberkk=nno.replace("+880","");
        }
        else if(nno.contains("+1246")){
            numberkk=nno.replace("+1246","");
        }
        else if(nno.contains("+1268")){
            numberkk=nno.replace("+1268","");
        }
        else if(nno.contains("+375")){
            numberkk=nno.replace("+375","");
        }
        else if(nno.contains("+32")){
            numberkk=nno.replace("+32","");
        }
        else if(nno.contains("+501")){
            numberkk=nno.replace("+501","");
        }
        else if(nno.contains("+229")){
            numberkk=nno.replace("+229","");
        }
        else if(nno.contains("+1441")){
            numberkk=nno.replace("+1441","");
        }
        else if(nno.contains("+975")){
            numberkk=nno.replace("+975","");
        }
        else if(nno.contains("+591")){
            numberkk=nno.replace("+591","");
        }
        else if(nno.contains("+5997")){
            numberkk=nno.replace("+5997","");
        }
        else if(nno.contains("+387")){
            numberkk=nno.replace("+387","");
        }
        else if(nno.contains("+267")){
            numberkk=nno.replace("+267","");
        }
        else if(nno.contains("+55")){
            // Example: "+5511912345678" misses all earlier codes, including "+54", and returns
            // "11912345678".
            numberkk=nno.replace("+55","");
        }
        else if(nno.contains("+246")){
            numberkk=nno.replace("+246","");
        }
        else if(nno.contains("+1284")){
            numberkk=nno.replace("+1284","");
        }
        else if(nno.contains("+673")){
            numberkk=nno.replace("+673","");
        }
        else if(nno.contains("+359")){
            numberkk=nno.replace("+359","");
        }
        else if(nno.contains("+226")){
            numberkk=nno.replace("+226","");
        }
        else if(nno.contains("+95")){
            numberkk=nno.replace("+95","");
        }
        else if(nno.contains("+257")){
            numberkk=nno.replace("+257","");
        }
        else if(nno.contains("+855")){
            numberkk=nno.replace("+855","");
        }
        else if(nno.contains("+237")){
            numberkk=nno.replace("+237","");
        }
        else if(nno.contains("+1")){
            // Example: "+12025550123" contains none of the earlier four-digit "+1" codes, so this
            // branch returns "2025550123".
            numberkk=nno.replace("+1","");
        }
        else if(nno.contains("+238")){
            numberkk=nno.replace("+238","");
        }
        else if(nno.contains("+5993")){
            numberkk=nno.replace("+5993","");
        }
        else if(nno.contains("+5994")){
            numberkk=nno.replace("+5994","");
        }
        else if(nno.contains("+5997")){
            numberkk=nno.replace("+5997","");
        }
        else if(nno.contains("+1345")){
            numberkk=nno.replace("+1345","");
        }
        else if(nno.contains("+236")){
            numberkk=nno.replace("+236","");
        }
        else if(nno.contains("+235")){
            numberkk=nno.replace("+235","");
        }
        else if(nno.contains("+64")){
            numberkk=nno.replace("+64","");
        }
        else if(nno.contains("+56")){
            numberkk=nno.replace("+56","");
        }
        else if(nno.contains("+86")){
            // Example: "+8613812345678" returns "13812345678" here, since no earlier code occurs
            // in it.
            numberkk=nno.replace("+86","");
        }
        else if(nno.contains("+61")){
            numberkk=nno.replace("+61","");
        }
        else if(nno.contains("+57")){
            numberkk=nno.replace("+57","");
        }
        else if(nno.contains("+269")){
            numberkk=nno.replace("+269","");
        }
        else if(nno.contains("+242")){
            numberkk=nno.replace("+242","");
        }
        else if(nno.contains("+243")){
            numberkk=nno.replace("+243","");
        }
        else if(nno.contains("+682")){
            numberkk=nno.replace("+682","");
        }
        else if(nno.contains("+506")){
            numberkk=nno.replace("+506","");
        }
        else if(nno.contains("+225")){
            numberkk=nno.replace("+225","");
        }
        else if(nno.contains("+385")){
            numberkk=nno.replace("+385","");
        }
        else if(nno.contains("+53")){
            numberkk=nno.replace("+53","");
        }
        else if(nno.contains("+5399")){
            numberkk=nno.replace("+5399","");
        }
        else if(nno.contains("+5999")){
            numberkk=nno.replace("+5999","");
        }
        else if(nno.contains("+357")){
            numberkk=nno.replace("+357","");
        }
        else if(nno.contains("+420")){
            numberkk=nno.replace("+420","");
        }
        else if(nno.contains("+45")){
            numberkk=nno.replace("+45","");
        }
        else if(nno.contains("+246")){
            numberkk=nno.replace("+246","");
        }
        else if(nno.contains("+253")){
            numberkk=nno.replace("+253","");
        }
        else if(nno.contains("+1767")){
            numberkk=nno.replace("+1767","");
        }
        else if(nno.contains("+1809")){
            numberkk=nno.replace("+1809","");
        }
        else if(nno.contains("+1829")){
            numberkk=nno.replace("+1829","");
        }
        else if(nno.contains("+1849")){
            numberkk=nno.replace("+1849","");
        }
        else if(nno.contains("+670")){
            numberkk=nno.replace("+670","");
        }
        else if(nno.contains("+56")){
            numberkk=nno.replace("+56","");
        }
        else if(nno.contains("+593")){
            numberkk=nno.replace("+593","");
        }
        else if(nno.contains("+20")){
            // Example: "+201001234567" reaches this branch and returns "1001234567".
            numberkk=nno.replace("+20","");
        }
        else if(nno.contains("+503")){
            numberkk=nno.replace("+503","");
        }
        else if(nno.contains("+8812")){
            numberkk=nno.replace("+8812","");
        }
        else if(nno.contains("+8813")){
            numberkk=nno.replace("+8813","");
        }
        else if(nno.contains("+240")){
            numberkk=nno.replace("+240","");
        }
        else if(nno.contains("+291")){
            numberkk=nno.replace("+291","");
        }
        else if(nno.contains("+372")){
            numberkk=nno.replace("+372","");
        }
        else if(nno.contains("+251")){
            numberkk=nno.replace("+251","");
        }
        else if(nno.contains("+500")){
            numberkk=nno.replace("+500","");
        }
        else if(nno.contains("+298")){
            numberkk=nno.replace("+298","");
        }
        else if(nno.contains("+679")){
            numberkk=nno.replace("+679","");
        }
        else if(nno.contains("+358")){
            numberkk=nno.replace("+358","");
        }
        else if(nno.contains("+33")){
            // Example: "+33612345678" becomes "612345678"; the string contains no earlier code
            // such as "+32".
            numberkk=nno.replace("+33","");
        }
        else if(nno.contains("+596")){
            numberkk=nno.replace("+596","");
        }
        else if(nno.contains("+594")){
            numberkk=nno.replace("+594","");
        }
        else if(nno.contains("+689")){
            numberkk=nno.replace("+689","");
        }
        else if(nno.contains("+241")){
            numberkk=nno.replace("+241","");
        }
        else if(nno.contains("+220")){
            numberkk=nno.replace("+220","");
        }
        else if(nno.contains("+995")){
            numberkk=nno.replace("+995","");
        }
        else if(nno.contains("+49")){
            // Example: "+4915112345678" passes "+43", "+420" and "+45" without a match and returns
            // "15112345678" here.
            numberkk=nno.replace("+49","");
        }
        else if(nno.contains("+233")){
            numberkk=nno.replace("+233","");
        }
        else if(nno.contains("+350")){
            numberkk=nno.replace("+350","");
        }
        else if(nno.contains("+881")){
            numberkk=nno.replace("+881","");
        }
        else if(nno.contains("+8818")){
            numberkk=nno.replace("+8818","");
        }
        else if(nno.contains("+8819")){
            numberkk=nno.replace("+8819","");
        }
        else if(nno.contains("+30")){
            numberkk=nno.replace("+30","");
        }
        else if(nno.contains("+299")){
            numberkk=nno.replace("+299","");
        }
        else if(nno.contains("+1473")){
            numberkk=nno.replace("+1473","");
        }
        else if(nno.contains("+590")){
            numberkk=nno.replace("+590","");
        }
        else if(nno.contains("+1671")){
            numberkk=nno.replace("+1671","");
        }
        else if(nno.contains("+502")){
            numberkk=nno.replace("+502","");
        }
        else if(nno.contains("+44")){
            // Example: "+447911123456" first matches at this branch and becomes "7911123456".
            numberkk=nno.replace("+44","");
        }
        else if(nno.contains("+224")){
            numberkk=nno.replace("+224","");
        }
        else if(nno.contains("+245")){
            numberkk=nno.replace("+245","");
        }
        else if(nno.contains("+592")){
            numberkk=nno.replace("+592","");
        }
        else if(nno.contains("+509")){
            numberkk=nno.replace("+509","");
        }
        else if(nno.contains("+504")){
            numberkk=nno.replace("+504","");
        }
        else if(nno.contains("+852")){
            numberkk=nno.replace("+852","");
        }
        else if(nno.contains("+36")){
            numberkk=nno.replace("+36","");
        }
        else if(nno.contains("+354")){
            numberkk=nno.replace("+354","");
        }
        else if(nno.contains("+8810")){
            numberkk=nno.replace("+8810","");
        }
        else if(nno.contains("+8811")){
            numberkk=nno.replace("+8811","");
        }
        else if(nno.contains("+91")){
            // Example: "+919876543210" contains none of "+93", "+95" or "+98" and becomes
            // "9876543210".
            numberkk=nno.replace("+91","");
        }
        else if(nno.contains("+62")){
            numberkk=nno.replace("+62","");
        }
        else if(nno.contains("+870")){
            numberkk=nno.replace("+870","");
        }
        else if(nno.contains("+800")){
            numberkk=nno.replace("+800","");
        }
        else if(nno.contains("+808")){
            numberkk=nno.replace("+808","");
        }
        else if(nno.contains("+98")){
            numberkk=nno.replace("+98","");
        }
        else if(nno.contains("+964")){
            numberkk=nno.replace("+964","");
        }
        else if(nno.contains("+353")){
            numberkk=nno.replace("+353","");
        }
        else if(nno.contains("+8816")){
            numberkk=nno.replace("+8816","");
        }
        else if(nno.contains("+44")){
            numberkk=nno.replace("+44","");
        }
        else if(nno.contains("+972")){
            numberkk=nno.replace("+972","");
        }
        else if(nno.contains("+39")){
            numberkk=nno.replace("+39","");
        }
        else if(nno.contains("+8817")){
            numberkk=nno.replace("+8817","");
        }
        else if(nno.contains("+1876")){
            numberkk=nno.replace("+1876","");
        }
        else if(nno.contains("+1876")){
            numberkk=nno.replace("+1876","");
        }
        else if(nno.contains("+4779")){
            numberkk=nno.replace("+4779","");
        }
        else if(nno.contains("+81")){
            // Example: "+819012345678" becomes "9012345678" at this branch.
            numberkk=nno.replace("+81","");
        }
        else if(nno.contains("+44")){
            numberkk=nno.replace("+44","");
        }
        else if(nno.contains("+962")){
            numberkk=nno.replace("+962","");
        }
        else if(nno.contains("+76")){
            // +76 and +77 are Kazakh numbers under code +7, so only +7 is removed.
            numberkk=nno.replace("+7","");
        }
        else if(nno.contains("+77")){
            // Example: "+77011234567" contains "+77", and removing "+7" leaves "7011234567", so
            // the leading 7 of the national number is kept.
            numberkk=nno.replace("+7","");
        }
        else if(nno.contains("+254")){
            numberkk=nno.replace("+254","");
        }
        else if(nno.contains("+686")){
            numberkk=nno.replace("+686","");
        }
        else if(nno.contains("+850")){
            numberkk=nno.replace("+850","");
        }
        else if(nno.contains("+82")){
            // Example: "+821012345678" becomes "1012345678" here.
            numberkk=nno.replace("+82","");
        }
        else if(nno.contains("+965")){
            numberkk=nno.replace("+965","");
        }
        else if(nno.contains("+996")){
            numberkk=nno.replace("+996","");
        }
        else if(nno.contains("+856")){
            numberkk=nno.replace("+856","");
        }
        else if(nno.contains("+371")){
            numberkk=nno.replace("+371","");
        }
        else if(nno.contains("+961")){
            numberkk=nno.replace("+961","");
        }
        else if(nno.contains("+266")){
            numberkk=nno.replace("+266","");
        }
        else if(nno.contains("+231")){
            numberkk=nno.replace("+231","");
        }
        else if(nno.contains("+218")){
            numberkk=nno.replace("+218","");
        }
        else if(nno.contains("+423")){
            numberkk=nno.replace("+423","");
        }
        else if(nno.contains("+370")){
            numberkk=nno.replace("+370","");
        }
        else if(nno.contains("+352")){
            numberkk=nno.replace("+352","");
        }
        else if(nno.contains("+853")){
            numberkk=nno.replace("+853","");
        }
        else if(nno.contains("+389")){
            numberkk=nno.replace("+389","");
        }
        else if(nno.contains("+261")){
            numberkk=nno.replace("+261","");
        }
        else if(nno.contains("+265")){
            numberkk=nno.replace("+265","");
        }
        else if(nno.contains("+60")){
            numberkk=nno.replace("+60","");
        }
        else if(nno.contains("+960")){
            numberkk=nno.replace("+960","");
        }
        else if(nno.contains("+223")){
            numberkk=nno.replace("+223","");
        }
        else if(nno.contains("+356")){
            numberkk=nno.replace("+356","");
        }
        else if(nno.contains("+692")){
            numberkk=nno.replace("+692","");
        }
        else if(nno.contains("+596")){
            numberkk=nno.replace("+596","");
        }
        else if(nno.contains("+222")){
            numberkk=nno.replace("+222","");
        }
        else if(nno.contains("+230")){
            numberkk=nno.replace("+230","");
        }
        else if(nno.contains("+262")){
            numberkk=nno.replace("+262","");
        }
        else if(nno.contains("+52")){
            // Example: "+525512345678" first matches here and becomes "5512345678".
            numberkk=nno.replace("+52","");
        }
        else if(nno.contains("+691")){
            numberkk=nno.replace("+691","");
        }
        else if(nno.contains("+1808")){
            numberkk=nno.replace("+1808","");
        }
        else if(nno.contains("+373")){
            numberkk=nno.replace("+373","");
        }
        else if(nno.contains("+377")){
            numberkk=nno.replace("+377","");
        }
        else if(nno.contains("+976")){
            numberkk=nno.replace("+976","");
        }
        else if(nno.contains("+382")){
            numberkk=nno.replace("+382","");
        }
        else if(nno.contains("+1664")){
            numberkk=nno.replace("+1664","");
        }
        else if(nno.contains("+212")){
            numberkk=nno.replace("+212","");
        }
        else if(nno.contains("+258")){
            numberkk=nno.replace("+258","");
        }
        else if(nno.contains("+264")){
            numberkk=nno.replace("+264","");
        }
        else if(nno.contains("+674")){
            numberkk=nno.replace("+674","");
        }
        else if(nno.contains("+977")){
            numberkk=nno.replace("+977","");
        }
        else if(nno.contains("+31")){
            numberkk=nno.replace("+31","");
        }
        else if(nno.contains("+1869")){
            numberkk=nno.replace("+1869","");
        }
        else if(nno.contains("+687")){
            numberkk=nno.replace("+687","");
        }
        else if(nno.contains("+64")){
            numberkk=nno.replace("+64","");
        }
        else if(nno.contains("+505")){
            numberkk=nno.replace("+505","");
        }
        else if(nno.contains("+227")){
            numberkk=nno.replace("+227","");
        }
        else if(nno.contains("+234")){
            numberkk=nno.replace("+234","");
        }
        else if(nno.contains("+683")){
            numberkk=nno.replace("+683","");
        }
        else if(nno.contains("+672")){
            numberkk=nno.replace("+672","");
        }
        else if(nno.contains("+1670")){
            numberkk=nno.replace("+1670","");
        }
        else if(nno.contains("+47")){
            numberkk=nno.replace("+47","");
        }
        else if(nno.contains("+968")){
            numberkk=nno.replace("+968","");
        }
        else if(nno.contains("+92")){
            // Example: "+923001234567" becomes "3001234567" at this branch.
            numberkk=nno.replace("+92","");
        }
        else if(nno.contains("+680")){
            numberkk=nno.replace("+680","");
        }
        else if(nno.contains("+970")){
            numberkk=nno.replace("+970","");
        }
        else if(nno.contains("+507")){
            numberkk=nno.replace("+507","");
        }
        else if(nno.contains("+675")){
            numberkk=nno.replace("+675","");
        }
        else if(nno.contains("+595")){
            numberkk=nno.replace("+595","");
        }
        else if(nno.contains("+51")){
            numberkk=nno.replace("+51","");
        }
        else if(nno.contains("+63")){
            numberkk=nno.replace("+63","");
        }
        else if(nno.contains("+64")){
            numberkk=nno.replace("+64","");
        }
        else if(nno.contains("+48")){
            numberkk=nno.replace("+48","");
        }
        else if(nno.contains("+351")){
            numberkk=nno.replace("+351","");
        }
        else if(nno.contains("+1787")){
            numberkk=nno.replace("+1787","");
        }
        else if(nno.contains("+1939")){
            numberkk=nno.replace("+1939","");
        }
        else if(nno.contains("+974")){
            numberkk=nno.replace("+974","");
        }
        else if(nno.contains("+262")){
            numberkk=nno.replace("+262","");
        }
        else if(nno.contains("+40")){
            numberkk=nno.replace("+40","");
        }
        else if(nno.contains("+7")){
            // Numbers under "+7" other than those starting "+76", "+77", "+7840" or "+7940", which
            // earlier branches handle, are reduced here; "+74951234567" becomes "4951234567".
            numberkk=nno.replace("+7","");
        }
        else if(nno.contains("+250")){
            numberkk=nno.replace("+250","");
        }
        else if(nno.contains("+5994")){
            numberkk=nno.replace("+5994","");
        }
        else if(nno.contains("+590")){
            numberkk=nno.replace("+590","");
        }
        else if(nno.contains("+290")){
            numberkk=nno.replace("+290","");
        }
        else if(nno.contains("+1869")){
            numberkk=nno.replace("+1869","");
        }
        else if(nno.contains("+1758")){
            numberkk=nno.replace("+1758","");
        }
        else if(nno.contains("+590")){
            numberkk=nno.replace("+590","");
        }
        else if(nno.contains("+508")){
            numberkk=nno.replace("+508","");
        }
        else if(nno.contains("+1784")){
            numberkk=nno.replace("+1784","");
        }
        else if(nno.contains("+685")){
            numberkk=nno.replace("+685","");
        }
        else if(nno.contains("+378")){
            numberkk=nno.replace("+378","");
        }
        else if(nno.contains("+239")){
            numberkk=nno.replace("+239","");
        }
        else if(nno.contains("+966")){
            numberkk=nno.replace("+966","");
        }
        else if(nno.contains("+221")){
            numberkk=nno.replace("+221","");
        }
        else if(nno.contains("+381")){
            numberkk=nno.replace("+381","");
        }
        else if(nno.contains("+248")){
            numberkk=nno.replace("+248","");
        }
        else if(nno.contains("+232")){
            numberkk=nno.replace("+232","");
        }
        else if(nno.contains("+65")){
            numberkk=nno.replace("+65","");
        }
        else if(nno.contains("+5993")){
            numberkk=nno.replace("+5993","");
        }
        else if(nno.contains("+1721")){
            numberkk=nno.replace("+1721","");
        }
        else if(nno.contains("+421")){
            numberkk=nno.replace("+421","");
        }
        else if(nno.contains("+386")){
            numberkk=nno.replace("+386","");
        }
        else if(nno.contains("+677")){
            numberkk=nno.replace("+677","");
        }
        else if(nno.contains("+252")){
            numberkk=nno.replace("+252","");
        }
        else if(nno.contains("+27")){
            // Example: "+27821234567" becomes "821234567" here.
            numberkk=nno.replace("+27","");
        }
        else if(nno.contains("+500")){
            numberkk=nno.replace("+500","");
        }
        else if(nno.contains("+99534")){
            numberkk=nno.replace("+99534","");
        }
        else if(nno.contains("+211")){
            numberkk=nno.replace("+211","");
        }
        else if(nno.contains("+34")){
            numberkk=nno.replace("+34","");
        }
        else if(nno.contains("+94")){
            numberkk=nno.replace("+94","");
        }
        else if(nno.contains("+249")){
            numberkk=nno.replace("+249","");
        }
        else if(nno.contains("+597")){
            numberkk=nno.replace("+597","");
        }
        else if(nno.contains("+4779")){
            numberkk=nno.replace("+4779","");
        }
        else if(nno.contains("+268")){
            numberkk=nno.replace("+268","");
        }
        else if(nno.contains("+46")){
            numberkk=nno.replace("+46","");
        }
        else if(nno.contains("+41")){
            numberkk=nno.replace("+41","");
        }
        else if(nno.contains("+963")){
            numberkk=nno.replace("+963","");
        }
        else if(nno.contains("+886")){
            numberkk=nno.replace("+886","");
        }
        else if(nno.contains("+992")){
            numberkk=nno.replace("+992","");
        }
        else if(nno.contains("+255")){
            numberkk=nno.replace("+255","");
        }
        else if(nno.contains("+66")){
            // Example: "+66812345678" first matches here and returns "812345678".
            numberkk=nno.replace("+66","");
        }
        else if(nno.contains("+88216")){
            numberkk=nno.replace("+88216","");
        }
        else if(nno.contains("+228")){
            numberkk=nno.replace("+228","");
        }
        else if(nno.contains("+690")){
            numberkk=nno.replace("+690","");
        }
        else if(nno.contains("+676")){
            numberkk=nno.replace("+676","");
        }
        else if(nno.contains("+1868")){
            numberkk=nno.replace("+1868","");
        }
        else if(nno.contains("+1908")){
            numberkk=nno.replace("+1908","");
        }
        else if(nno.contains("+216")){
            numberkk=nno.replace("+216","");
        }
        else if(nno.contains("+90")){
            // Example: "+905321234567" becomes "5321234567" at this branch.
            numberkk=nno.replace("+90","");
        }
        else if(nno.contains("+993")){
            numberkk=nno.replace("+993","");
        }
        else if(nno.contains("+1649")){
            numberkk=nno.replace("+1649","");
        }
        else if(nno.contains("+688")){
            numberkk=nno.replace("+688","");
        }
        else if(nno.contains("+256")){
            numberkk=nno.replace("+256","");
        }
        else if(nno.contains("+380")){
            numberkk=nno.replace("+380","");
        }
        else if(nno.contains("+971")){
            // Example: "+971501234567" becomes "501234567" here.
            numberkk=nno.replace("+971","");
        }
        else if(nno.contains("+44")){
            numberkk=nno.replace("+44","");
        }
        else if(nno.contains("+878")){
            numberkk=nno.replace("+878","");
        }
        else if(nno.contains("+598")){
            numberkk=nno.replace("+598","");
        }
        else if(nno.contains("+1340")){
            numberkk=nno.replace("+1340","");
        }
        else if(nno.contains("+998")){
            numberkk=nno.replace("+998","");
        }
        else if(nno.contains("+678")){
            numberkk=nno.replace("+678","");
        }
        else if(nno.contains("+58")){
            numberkk=nno.replace("+58","");
        }
        else if(nno.contains("+3906698")){
            numberkk=nno.replace("+3906698","");
        }
        else if(nno.contains("+379")){
            numberkk=nno.replace("+379","");
        }
        else if(nno.contains("+84")){
            // Example: "+84912345678" reaches this branch and returns "912345678".
            numberkk=nno.replace("+84","");
        }
        else if(nno.contains("+1808")){
            numberkk=nno.replace("+1808","");
        }
        else if(nno.contains("+681")){
            numberkk=nno.replace("+681","");
        }
        else if(nno.contains("+967")){
            numberkk=nno.replace("+967","");
        }
        else if(nno.contains("+260")){
            numberkk=nno.replace("+260","");
        }
        else if(nno.contains("+255")){
            numberkk=nno.replace("+255","");
        }
        else if(nno.contains("+263")){
            // Example: "+263771234567" matches only this last code and returns "771234567".
            numberkk=nno.replace("+263","");
        }
        else{
            // Input with no listed code, such as a zero-stripped local number like "7911123456"
            // with no plus sign, is returned unchanged.
            numberkk=nno;
        }
        // The caller uses this value only as the lookup key for the blocking query.
        return numberkk;
    }
}

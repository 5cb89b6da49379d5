/*
 * Handles incoming push messages. A message is dropped if it lacks an id or repeats a recently
 * seen one. Otherwise, if pushes are enabled in Prefs, its extras are copied to JSON, turned into
 * a notification through SimplifiedAndroidUtils and rebroadcast within the app. The recent-id list
 * and the SimplifiedAndroidUtils icon, image and sound fields are static, so they are shared by
 * every instance and by later messages. A received registration id is handed to
 * SimplifiedAndroidUtils.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftPEHM.PushNotification.Prefs;
import com.solsatra.android.ANMP.GloftPEHM.PushNotification.SimplifiedAndroidUtils;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
    /**
     * Static so duplicate detection survives across service instances; the constructor creates it
     * only once.
     */
    static Vector<String> recentMessageIds;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
        if (recentMessageIds == null) {
            recentMessageIds = new Vector<String>();
        }
    }
    
  
    @Override
    protected final void a(Context context) {
        GCMRegistrar.isRegisteredOnServer(context);
    }
    
    @Override
    protected final void a() {
    }

    @Override
    public final void b() {
    }
    
    @Override
    protected final void onMessage(Context context, Intent intent) {
        SimplifiedAndroidUtils.setContext(context);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                String messageID = extras.getString("id");
                // A message with no id is never shown, and one whose id is still in the list is
                // treated as a duplicate delivery.
                if (messageID == null || recentMessageIds.contains(messageID))
                    return;
                
                // The list is emptied when it already holds six ids, before the new one is added,
                // so it never holds more than six; after a clear, an older id can be shown again.
                if (recentMessageIds.size() > 5)
                    recentMessageIds.clear();
                recentMessageIds.add(messageID);
            } catch (Exception e) {}

            if (Prefs.isEnabled(context)) {
	
                // The JSON snapshot is taken before friend_id may be added below, so the broadcast
                // carries only the extras as received.
                Iterator<String> keys = extras.keySet().iterator();
                JSONObject json = new JSONObject();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // A value JSONObject rejects is skipped instead of aborting the copy.
                        json.put(key, extras.get(key));
                    } catch (Exception e) {}
                }
	    	
                if (extras != null && !extras.isEmpty()) {

                    String subject = extras.getString("subject"); 
                    String sender = extras.getString("reply_to"); 

                    String gameName = extras.getString("title");
                    String type = extras.getString("type");
                    String msg = extras.getString("body");
                    String url = extras.getString("url"); 			
                    
                    // The subject falls back to title, then to the default string resource, when
                    // it is missing or empty.
                    if (subject==null || subject.length()==0)
                        if (gameName!=null && gameName.length()>0)  
                            subject=gameName;
                        else	    		
                            subject=context.getString(R.string.push_default_subject); 
                	
                    Intent launchIntent;

                    // Nothing is shown or broadcast unless both type and body are present and the
                    // type is not blocked.
                    if (type != null && msg != null && !(SimplifiedAndroidUtils.isTypeBlock(type))) {
                        if (type.equals("play"))
                        {
                            // For play messages, reply_to is copied into the extras as friend_id,
                            // which then travel with the launch intent and notification.
                            if (sender != null)
                                extras.putString("friend_id", sender); 
                        }

                        // Each of the three optional fields is set when present and reset
                        // otherwise, so values from an earlier message do not carry into this one.
                        if (extras.containsKey("customIcon")){
                            SimplifiedAndroidUtils.hasCustomIcon = true;
                            SimplifiedAndroidUtils.customIcon = extras.getString("customIcon");
                        }
                        else{
                            SimplifiedAndroidUtils.hasCustomIcon = false;
                            SimplifiedAndroidUtils.customIcon = null;
                        }

                        if (extras.containsKey("image")){
                            SimplifiedAndroidUtils.hasImage = true;
                            SimplifiedAndroidUtils.image = extras.getString("image");
                        }
                        else{
                            SimplifiedAndroidUtils.hasImage = false;
                            SimplifiedAndroidUtils.image = null;
                        }

                        if (extras.containsKey("sound")){
                            SimplifiedAndroidUtils.customSoundEnabled = true;
                            SimplifiedAndroidUtils.customSoundName = extras.getString("sound");
                        }
                        else{
                            SimplifiedAndroidUtils.customSoundEnabled = false;
                            SimplifiedAndroidUtils.customSoundName = null;
                        }
                        

                        launchIntent = SimplifiedAndroidUtils.getLaunchIntent(context, msg, type, url, extras);
                        SimplifiedAndroidUtils.generateNotification(context, msg, subject, type, launchIntent, extras);

                        try {
                            Intent bIntent = new Intent("com.solsatra.android.ANMP.GloftPEHM_pushbroadcast");
                            bIntent.putExtra("get_broadcast_push", json.toString());
                            sendBroadcast(bIntent);	      
                        } catch (Exception e) {}
                    }
                }
            }
        }
    }
    
    /**
     * Null or empty ids are ignored. Otherwise the token is marked ready, then passed to native
     * code and recorded, as for an id the registration task gets.
     */
    @Override
    protected final void a(String registrationId) {	
        SimplifiedAndroidUtils.setGCMRegistrationId(this, registrationId);
    }

    @Override
    protected final boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }
}

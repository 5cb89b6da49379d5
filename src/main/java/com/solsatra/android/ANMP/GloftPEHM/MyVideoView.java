/*
 * Plays a video named by the launching intent full screen and then opens the Game activity in
 * launchGame, which initVideo also calls when setting up the view throws. Playback state lives in
 * static fields shared by the lifecycle callbacks. onCreate loads the path, onStart calls
 * startPlayback, and onPause and focus loss call pauseVideo. onResume and focus gain seek back to
 * savedPosition and resume only once both resumePending and windowFocused are set. startPlayback
 * lowers a loud music volume on some models, and launchGame puts it back.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftPEHM.utils.GoogleAnalyticsTracker;

public class MyVideoView extends Activity implements MediaPlayer.OnPreparedListener,
	MediaPlayer.OnVideoSizeChangedListener {
    	
    /**
     * Set in onCreate and cleared in Exit; enableOrient and sendAppToBackground do nothing while
     * it is null.
     */
    public static MyVideoView instance;
    
    public static String deviceModel= "";
    public static AudioManager audioManager;
    /**
     * While true, initVideo keeps the listener onCreate registered on the same view; when false,
     * the PreparedListener it sets replaces that one, since a VideoView holds a single prepared
     * listener.
     */
    public static boolean skipPreparedListener= true;
    public static boolean firstLaunch= false;
    
    private static VideoView videoView;
    /**
     * True means the view has a path but has not been started: startPlayback starts it only then,
     * pauseVideo acts only when it is false and sets it again, and seekVideoTo uses it to decide
     * whether to leave the video running.
     */
    private static boolean pendingStart= false;
    /**
     * Playback position in milliseconds, reset to 0 whenever the view is stopped and dropped.
     */
    public static int savedPosition= 0;
    private static boolean controlsHidden= true;
    
    public boolean suppressFocusChange= false;
    public static boolean videoCompleted= false;
    public static boolean windowFocused= false;
    
    public static float savedVolume= 0;
    /**
     * Set by pauseVideo and cleared by resumeIfPending once the window has focus.
     */
    static boolean resumePending= false;
    /**
     * True from the time startPlayback samples savedVolume until launchGame clears it, so a later
     * restart never takes the already lowered level for the original.
     */
    public static boolean volumeAdjusted= false;
    public static float adjustedVolume= 0;
    
    int videoWidth;
    int videoHeight;
    
    VideoViewCustom customVideoView;
    DisplayMetrics metrics;
    private String videoName;
    
    private ImageButton controlButton;

    /**
     * Records the game as not running, brings the home screen forward and kills the process;
     * exceptions in these steps are ignored so System.exit still runs.
     */
    public static void Exit() {
        try {
            SUtils.setPreference("gameIsRunning", 0, "Game");
            sendAppToBackground();
            instance= null;
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
        System.exit(0);
    }
    
    /**
     * Starts hidden to match controlsHidden being true, so only onTouchEvent can first show it.
     */
    private void setupButton() {
    	controlButton= ((ImageButton)findViewById(R.id.control));
    	hideButton();
    	controlButton.setOnClickListener(new ControlClickListener(this));
    }
    
    private void showButton() {
    	controlButton.setVisibility(View.VISIBLE);
    }
    
    private void hideButton() {
    	controlButton.setVisibility(View.GONE);
    }

    /**
     * Passes the larger display side as width and the smaller as height, so a 800x1280 reading
     * gives setDimensions(1280, 800); the surface fixed size keeps the metrics unswapped, and the
     * metrics are read once in onCreate.
     */
    void updateVideoSize() {
    	int longSide = metrics.widthPixels > metrics.heightPixels? metrics.widthPixels : metrics.heightPixels;
    	int shortSide = metrics.widthPixels > metrics.heightPixels? metrics.heightPixels : metrics.widthPixels;
    	customVideoView.setDimensions(longSide, shortSide);
    	customVideoView.getHolder().setFixedSize(metrics.widthPixels, metrics.heightPixels);
    }
    
    final void launchGame() {
    	hideButton();
    	
    	// Makes isVideoCompleted report 1 and stops onWindowFocusChanged from resuming playback.
    	videoCompleted= true;
        Game.isVideoPlayed= true;
        Intent intent = new Intent(this, Game.class);
        
        if (videoView != null) {
            videoView.stopPlayback(); 
            videoView = null;
            savedPosition = 0;
        }
        finish();
        startActivity(intent);
        if (volumeAdjusted) {
        	// Example with a maximum of 15 and savedVolume 0.8: startPlayback set
        	// (int)(0.8*0.75*15) = 9, so adjustedVolume is 9/15 = 0.6, the test matches, and the
        	// volume goes back to (int)(0.8*15) = 12.
        	adjustedVolume= ((float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        	// restore the volume lowered when the movie began, unless the user changed it meanwhile;
        	// the same division on both sides, so they are equal only at the lowered level
        	if (savedVolume > 0.5 && adjustedVolume == (int)(savedVolume * 0.75 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / (float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) { 
        		// Same model list as in startPlayback, so only a volume lowered there is raised
        		// again; elsewhere the flag is just cleared.
        		if (Game.deviceModel.contains("kftt") || Game.deviceModel.contains("kfjwa") || Game.deviceModel.contains("kfjwi")) { 
        			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(savedVolume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);        	
        		}
        	}        	
        	volumeAdjusted= false;
        } 
    }
      
    /**
     * Acts only when the model contains "gt-p7300". A nonzero flag follows the auto-rotate setting
     * with sensor landscape. Zero locks to the landscape side of the current rotation: 0 or 90
     * gives landscape, 180 or 270 gives reverse landscape. At Froyo or lower, both paths end in
     * fixed landscape, and every call here passes 0.
     */
    private static void enableOrient(int flag) {
       	if (instance != null) {     		
     		if (Game.deviceModel.contains("gt-p7300")) {     			
     	    	if (flag != 0) {
     	    		if (android.provider.Settings.System.getInt(GameRenderer.context.getContentResolver(), 
        	    			Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {        
     	    			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
     	    		} else {
     	    			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
     	    		}
     	    		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
     	    			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);     	    			
     	    		}
     	    	} else {     	    		
     	    		// Returns one of the Surface.ROTATION_ constants tested below.
     	    		int rotation = instance.getWindowManager().getDefaultDisplay().getOrientation();
     	 			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
         	    		instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);        							
     	            } else {
     	            	switch (rotation) {
     	            		case Surface.ROTATION_0:
     	            		case Surface.ROTATION_90:
     	            			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
     							break;
     	            		case Surface.ROTATION_270:
     	            		case Surface.ROTATION_180:
     	            			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);		
     							break;     
     	            	}      
     	  			}
     	    	}
    		}    		
    	}
    }
      
      /**
       * Dropping the view and position means a later initVideo reloads from the start.
       */
      private void stopAndFinish() {
    	  if (videoView != null) {
              videoView.stopPlayback(); 
              videoView = null;
              savedPosition = 0;
          }
          finish();
      }
      
      /**
       * The path is read from the intent once and the extra removed, so a rebuild after pauseVideo
       * dropped the view reuses the cached videoName. pendingStart is set so that the next
       * startPlayback calls start. A failure with a view present stops it and goes straight to the
       * game.
       */
      private void initVideo() {    	  
    	  videoCompleted= false;
      	  if (videoName == null) { 
  	    	  videoName= getIntent().getStringExtra("video_name");
  	    	  getIntent().removeExtra("video_name");
    	  }
          pendingStart= true;               
          try { 
        	      videoView= (VideoView)findViewById(R.id.vidPlayer);            	      
	    	      videoView.setOnCompletionListener(new CompletionListener(this));
	    	      videoView.setOnErrorListener(new ErrorListener(this));
	    	      if (!skipPreparedListener) {
	    	    	  videoView.setOnPreparedListener(new PreparedListener(this));
	    	      }	    	      
	    	      videoView.setVideoPath(videoName);    	      
	    	      // pendingStart is already true here, so seekVideoTo takes its start, short wait,
	    	      // pause path and leaves the video paused at the restored point.
	    	      if (savedPosition != 0) {
	    	    	  seekVideoTo(savedPosition);
	    	      }	    	 
             } catch (Exception ex) {              	 
                 if (videoView != null) { 
                	 videoView.stopPlayback();
                	 videoView= null;
                	 launchGame();
                }
             }
      }
      
      /**
       * Both flags are needed: onResume before focus returns does nothing, and the later focus
       * gain starts playback.
       */
      private void resumeIfPending() {
      	if (resumePending && windowFocused) {
      		startPlayback();
      		resumePending= false;
      	}
      }
      
      /**
       * Rebuilds the view through initVideo when pauseVideo could not pause and dropped it, then
       * starts it only if it is still waiting.
       */
      private void startPlayback() {
    	  enableOrient(0);
    	  // Example: with 12 of 15, savedVolume is 0.8, above 0.5, so a listed model drops to 9.
    	  if (!volumeAdjusted) {			
			  savedVolume= ((float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			  // lower a loud volume on some devices while the movie plays
			  if (savedVolume > 0.5) { 
		      	  if (Game.deviceModel.contains("kftt") || Game.deviceModel.contains("kfjwa") || Game.deviceModel.contains("kfjwi")) { 
		      		  audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(savedVolume * 0.75 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);        	
		      	  }
			  }    
			  volumeAdjusted= true;
		  }    	  
    	  videoCompleted= false;
    	  if (videoView == null) {
    		  initVideo();
    	  }
    	  if (pendingStart) {
    		  videoView.start();
    		  videoView.requestFocus();
    		  pendingStart= false;
    	  }
      }    
      
      /**
       * Reports the completion flag as 1 or 0.
       */
      public static int isVideoCompleted() {
    	  return videoCompleted? 1 : 0;
      }
      
      /**
       * A pausable video keeps the furthest position reached; otherwise the view is stopped and
       * dropped so startPlayback rebuilds it from the start. Any exception zeroes the position.
       * resumePending is set even when nothing was playing.
       */
      private static void pauseVideo() { 
    	  resumePending= true;
    	  if (!pendingStart && videoView != null) {
    		  try {
    			  if (videoView.canPause()) {
    				  videoView.pause();
    				  if (videoView.getCurrentPosition() > savedPosition) {
    					  savedPosition= videoView.getCurrentPosition();
    				  }
    			  } else {
    				  videoView.stopPlayback();            	  
    				  videoView= null; // signal that we stopped the movie
    				  savedPosition= 0;
    			  }
    		  } catch (Exception ex) {
    			  savedPosition= 0;
    		  }
    		  pendingStart= true;
    	  }
      }   
 
     /**
      * Compares the target with the current position to pick the backward or forward check, with
      * an equal position counting as forward. A running video is paused, moved and restarted. A
      * waiting one is started for 100 ms on the calling thread and paused again. savedPosition
      * changes only if the seek was allowed.
      */
     private static void seekVideoTo(int position) {
         if (videoView != null) { 
        	 if (position < videoView.getCurrentPosition()) {
        		 if (videoView.canSeekBackward()) {
        			 if (!pendingStart && videoView.canPause()) {
        				 videoView.pause();
        			 }
        			 videoView.seekTo(position);
        			 if (!pendingStart && videoView.canPause()) {
        				 videoView.start();
        			 }        			 
        			 if (pendingStart && videoView.canPause()) {   
        				 videoView.start();
        				 try {
							Thread.sleep(100);
        				 } catch (Exception e) { }
        				 videoView.pause();
        			 }   
        			 // A negative target is stored as 0.
        			 if (position > 0) {
        				 savedPosition= position;
        			 } else {
        				 savedPosition= 0;
        			 }
        		 }
        	 } else {
        		 if (videoView.canSeekForward()) {
        			 if (!pendingStart && videoView.canPause()) {
        				 videoView.pause();
        			 }
        			 videoView.seekTo(position);
        			 if (!pendingStart && videoView.canPause()) {
        				 videoView.start();
        			 }
        			 if (pendingStart && videoView.canPause()) {   
        				 videoView.start();
        				 try {
							Thread.sleep(100);
        				 } catch (Exception e) { }
        				 videoView.pause();
        			 }   
        			 if (position > 0) {
        				 savedPosition= position;
        			 } else {
        				 savedPosition= 0;
        			 }
        		 }
        	 }
         }
     }
          
      /**
       * Starts the launcher's HOME activity, moving this task behind it.
       */
      public static void sendAppToBackground() {
    	  Intent homeIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
    	  if (instance != null) {
    		  instance.startActivity(homeIntent);
    	  }
      } 
      
     private static void stopVideo() {
    	 if (videoView != null) {
    		 videoView.stopPlayback();
    		 videoView= null;
    		 savedPosition= 0;
    	 }
     }
     
     /**
      * Volume keys return false without reaching super, so onKeyDown and onKeyUp never see them. A
      * key down on a listed model sets suppressFocusChange, so the next focus change neither
      * pauses nor resumes playback.
      */
     @Override
     public boolean dispatchKeyEvent(KeyEvent event)
     {
       if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) || 
           (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
       
         if (event.getAction() == KeyEvent.ACTION_DOWN) {
           if (deviceModel.contains("htc_flyer_p512_na") || 
        		deviceModel.contains("sgh-i957r") || 
        		deviceModel.contains("adr6330vw") || 
        		deviceModel.contains("adr6425lvw") ||
        		deviceModel.contains("pantechp4100") ||
        		deviceModel.contains("mediapad")) {
        	   suppressFocusChange= true;
           }                               
         }	  
         return false;
       } else { 
    	   return super.dispatchKeyEvent(event); 
       }
     }
    
     @Override
     public void onConfigurationChanged(Configuration config)
     {
       super.onConfigurationChanged(config);  
     }

     @Override
    public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
           
      Intent intent = new Intent("com.android.music.musicservicecommand");
      intent.putExtra("command", "stop");
      
      // Android requires requestWindowFeature to come before setContentView.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
              WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
      requestWindowFeature(Window.FEATURE_NO_TITLE);  
      setContentView(R.layout.activity_video);
      metrics= new DisplayMetrics();
	  getWindowManager().getDefaultDisplay().getMetrics(metrics);	  
	  // Same view id as videoView in initVideo, cast to the custom type for setDimensions.
	  customVideoView= ((VideoViewCustom)findViewById(R.id.vidPlayer));
	  customVideoView.setOnPreparedListener(this);
	  
	  // metrics must be filled first, and setupButton must run before anything touches
	  // controlButton.
	  updateVideoSize();	  
	  setupButton();
      
      initVideo();
       
      windowFocused= true;
      
      deviceModel = Build.MODEL.toLowerCase();
      
      instance= this;
      enableOrient(0);
      // Obtained here, before onStart calls startPlayback, which reads the music volume.
      audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    }
    
     @Override
     protected void onDestroy()
     {       
       super.onDestroy();
     }
     
     /**
      * Back exits the whole process through Exit. Menu is tracked so a long press can be reported,
      * search is consumed, and volume and camera are left unhandled.
      */
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
       boolean result = true;

       switch (keyCode) {
       case KeyEvent.KEYCODE_MENU:
     	    event.startTracking();
         break;

       case KeyEvent.KEYCODE_VOLUME_DOWN:
       case KeyEvent.KEYCODE_VOLUME_UP:
       case KeyEvent.KEYCODE_CAMERA:
     	  result= false;
         break;

       case KeyEvent.KEYCODE_SEARCH:
         break;

       case KeyEvent.KEYCODE_BACK:
     	  Exit();
         break;

       default:
     	  result= super.onKeyDown(keyCode, event);
         break;
       }

       return result;
       }

       @Override
       public boolean onKeyLongPress(int keyCode, KeyEvent event) {
         // Returning true consumes the long press for every key except menu and camera.
         return keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CAMERA;
       }

       @Override
       public boolean onKeyUp(int keyCode, KeyEvent event) {
         switch (keyCode) {
         case KeyEvent.KEYCODE_SEARCH:
           return true;
         case KeyEvent.KEYCODE_VOLUME_DOWN:
     	  return false;
         case KeyEvent.KEYCODE_VOLUME_UP:
         case KeyEvent.KEYCODE_CAMERA:
           return false;
         default:
           return super.onKeyUp(keyCode, event);
         }
       }

     @Override
     protected void onPause()
     {       
       pauseVideo();
       super.onPause();
     }


    /**
     * When the size is still unknown, waits for onVideoSizeChanged. updateVideoSize sizes from the
     * display metrics, not from these dimensions.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth= mp.getVideoWidth();
        videoHeight= mp.getVideoHeight();
        if (videoWidth > 0 && videoHeight > 0) {        	
            updateVideoSize();          
        } else {
            mp.setOnVideoSizeChangedListener(this);
        }          
    }
    
     @Override
     protected void onResume()
     {
     	super.onResume();
     	// Seek first so that a resume started just below begins at the saved point.
     	if (savedPosition != 0) {
    		seekVideoTo(savedPosition);
    	}
     	resumeIfPending();
			SharedPreferences settings= getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
      settings.getBoolean("HaveShownPrefs", false);
      // When the launch counter is 0, records HaveShownPrefs, marks firstLaunch and posts
      // FirstLaunchDelayedRunnable after 6000 ms; otherwise it posts DelayedResumeRunnable after
      // the same delay.
      if (SUtils.getPreferenceInt("numberOfLaunchingGame", 0, "Game") == 0) {				
			  SharedPreferences.Editor editor= settings.edit();
	      editor.putBoolean("HaveShownPrefs", true);
	      editor.commit();
	      firstLaunch= true;
        customVideoView.postDelayed(new FirstLaunchDelayedRunnable(this), 6000); 
      } else {
				firstLaunch= false;
        customVideoView.postDelayed(new DelayedResumeRunnable(this), 6000); 
     	}
     }
            
     @Override
     protected void onStart() {
    	 super.onStart();
    	 GoogleAnalyticsTracker.activityStart(this);
    	 // Runs on every start, so returning to the activity rebuilds or restarts the video as
    	 // needed.
    	 startPlayback();
     }
     
     @Override
     protected void onStop() {
    	 super.onStop();
    	 GoogleAnalyticsTracker.activityStop(this);             
     }
     
     @Override
     public boolean onTouchEvent(MotionEvent event) {
         // Each press after that point toggles the button, and the touch is always consumed.
         if (videoView != null && videoView.getCurrentPosition() > 7000 && event.getAction() == MotionEvent.ACTION_DOWN) {
        	 // Touches count only after 7 s of playback.
        	 if (controlsHidden) {
        		 showButton();
        		 controlsHidden= false;
        	 } else {
        		 hideButton();
        		 controlsHidden= true;
        	 }
         }
         return true;
     }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth= width;
        videoHeight= height;
        if (videoWidth > 0 && videoHeight > 0) {        	
        	updateVideoSize();
            // Removed after the first valid size, so later size reports are ignored.
            mp.setOnVideoSizeChangedListener(null);  
        }          
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    { 
      // Swallows exactly one focus change after a flagged volume key.
      if (suppressFocusChange) {
    	  suppressFocusChange= false;  
      } else {
    	  windowFocused= hasFocus;
	      if (hasFocus) {
	    	  // A finished video is never resumed.
	    	  if (!videoCompleted) resumeIfPending();
	      } else {
	    	  pauseVideo();
	      }
      }
    }
    
}

/*
 * Loads two sound effects into a SoundPool when constructed and plays them by index through one
 * private play method. After release the pool is null, so later play calls do nothing.
 */
package jp.ne.ralrinor.android.rolling1tab.free;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class MySound {


  SoundPool soundpool;
  /**
   * Holds the sample IDs that load returns: index 0 is R.raw.add, played by playBorn, and index 1
   * is R.raw.koke, played by playKoke.
   */
  int[] soundpoolSE ;

  public MySound(Context con)
  {
 
    soundpool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0); // SoundPool生成。 
  
    soundpoolSE = new int[2];

    soundpoolSE[0] = soundpool.load(con, R.raw.add, 1);
    soundpoolSE[1] = soundpool.load(con, R.raw.koke, 1);

  }


  private void play(int se, float leftVolume, float rightVolume, int priority, int loop, float rate)
  {
    // A null pool means release has already run.
    if (soundpool != null){
      soundpool.play(soundpoolSE[se], leftVolume, rightVolume, priority, loop, rate);
    }
  }
  
  public void playBorn()
  {  play(0,1,1,1,0,1);
  }

  public void playKoke()
  {  play(1,1,1,1,0,1);
  }

  public void release()
  {
    if (soundpool != null){
      soundpool.release();
      soundpool = null;
    }
  }

}

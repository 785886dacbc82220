/*
 * Drives an envelope screen: it counts how many of ten envelope slots are out of cooldown, shows a
 * winner message chosen by round, and plays raw-resource sounds. startBroadcast creates the
 * Handler and prefs helper and posts the single shared refresh Runnable, which posts itself again
 * every 2.5 s while any slot is still cooling down. playSoundAsync hands playback to a new thread,
 * and the synchronized playSound and detachView share one lazily created MediaPlayer. detachView
 * drops every pending Handler callback and releases the player, so a later sound call builds a new
 * one.
 */
package app.game.presenter;

import app.quiz.contract.EnvelopeView;
import app.ui.base.BasePresenter;
import app.quiz.answer.game.util.GameStateManager;
import app.quiz.answer.game.util.PrefsHelper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;

import dt.yt.zhuangyuan.xstone.android.xsbusi.XSBusiSdk;

import java.util.Random;

public class EnvelopeBroadcastPresenter extends BasePresenter<EnvelopeView.View> implements EnvelopeView.Actions {

    /**
     * Reused across calls: created on the first playSound, reset before each clip, and released
     * and nulled in detachView.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created once in getRefreshRunnable, so the removeCallbacks in startBroadcast matches the
     * instance that was posted earlier and ends that chain.
     */
    private Runnable updateRunnable;
    /**
     * Built with new Handler(), so it is bound to the Looper of the thread that first calls
     * startBroadcast, and every refresh runs there.
     */
    private Handler handler;
    private PrefsHelper config;

    /**
     * Starts from 10 and subtracts one for each slot i from 1 to 10 whose stored timestamp under
     * "envelopes_pkg_" + i is later than now minus the cooldown. A missing key reads as 0, so that
     * slot counts as available. Example: cooldown 60, so 60000 after scaling; server time
     * 1,000,000; slot 3 stored 950,000 > 940,000, so remain drops to 9.
     */
    private void refreshEnvelopeCount() {
        long curTime = GameStateManager.getServerTime();
        int cdTime = XSBusiSdk.getChaiCD() * 1000;
        int remain = 10;
        for (int i = 1; i <= 10; i++) {
            if ((curTime - cdTime) < config.getLong("envelopes_pkg_" + i, 0)) {
                remain--;
            }
        }
        if (view != null) {
            view.showEnvelopeCount(remain + "");
        }
        // When all ten slots are available the chain ends, and only another startBroadcast call
        // restarts it.
        if (remain < 10) {
            // 有红包仍在冷却中，2.5秒后再次刷新红包数量
            handler.postDelayed(getRefreshRunnable(), 2500);
        }
    }

    /**
     * Repeated calls leave one refresh chain because the shared Runnable is removed before it is
     * posted again. The caller's thread must have a Looper, since the Handler is created here.
     */
    @Override
    public void startBroadcast() {
        if (handler == null) {
            handler = new Handler();
        }
        if (config == null) {
            config = PrefsHelper.getInstance();
        }
        handler.removeCallbacks(getRefreshRunnable());
        handler.post(getRefreshRunnable());
    }

    /**
     * Picks one of ten surnames at random, masks the rest as "**", and picks an amount and rank
     * from the round. Rounds not listed keep 300 and 340. With withdrawCount 0, only rounds 2, 6,
     * 9 and 14 change them. Otherwise the default branch sets rank 940 while the amount stays 300,
     * and round 19 sets 150 but keeps rank 340. Example: withdrawCount 3, round 24 gives 170 and
     * 460.
     */
    @Override
    public void showWinner(int round) {
        String surnames = "王,杨,马,赵,魏,孙,周,吴,曹,蒋";
        String[] array = surnames.split(",");
        Random random = new Random();
        // nextInt(10) yields 0 to 9, matching the ten names, so changing the name list needs this
        // bound changed too.
        String surname = array[random.nextInt(10)] + "**";
        int value = 300;
        int winIndex = 340;
        if (GameStateManager.getInstance().getWithdrawCount() == 0) {
            switch (round) {
                case 2:
                    value = 1;
                    winIndex = 100;
                    break;
                case 6:
                    value = 100;
                    winIndex = 120;
                    break;
                case 9:
                    value = 150;
                    winIndex = 160;
                    break;
                case 14:
                    value = 200;
                    winIndex = 240;
                    break;
            }
        } else {
            switch (round) {
                case 2:
                    value = 1;
                    winIndex = 100;
                    break;
                case 6:
                    value = 70;
                    winIndex = 120;
                    break;
                case 9:
                    value = 100;
                    winIndex = 160;
                    break;
                case 14:
                    value = 130;
                    winIndex = 240;
                    break;
                case 19:
                    value = 150;
                    break;
                case 24:
                    value = 170;
                    winIndex = 460;
                    break;
                case 29:
                    value = 190;
                    winIndex = 600;
                    break;
                case 34:
                    value = 210;
                    winIndex = 760;
                    break;
                default:
                    winIndex = 940;
                    break;
            }
        }
        // value为1表示0.3元
        String winnerHtml = "<font color='#1C1C1C'>恭喜</font><font color='#FF7058'>" + surname
                + "</font><font color='#1C1C1C'>，成为今日第</font><font color='#FF7058'>" + winIndex
                + "</font><font color='#1C1C1C'>位提现用户，成功提现</font><font color='#FF7058'>" + (value == 1 ? "0.3元" : (value + "元"))
                + "</font><font color='#1C1C1C'>到账微信</font>";
        // Html.fromHtml turns the font tags into coloured spans before the text reaches the view.
        if (view != null) {
            view.showWinnerText(Html.fromHtml(winnerHtml));
        }
    }

    /**
     * Each call starts a new thread. Because playSound is synchronized, overlapping calls run one
     * after another on the shared player instead of interleaving reset and prepare.
     */
    @Override
    public void playSoundAsync(final Context context, final int resId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                playSound(context, resId);
            }
        }).start();
    }

    /**
     * Any failure, such as a bad resource id or a prepare error, is printed and swallowed, so the
     * caller is never told that playback did not start.
     */
    private synchronized void playSound(Context context, int resId) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to the idle state, the only state in which setDataSource
            // may be called again after an earlier clip.
            mediaPlayer.reset();
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The player no longer needs the descriptor once setDataSource returns, so it is
                // closed here even when that call throws.
                afd.close();
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            mediaPlayer.setOnCompletionListener(mp -> onCompletion(mp)); //为MediaPlayer添加监听
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onError(mp, what, extra));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player stays allocated after a clip ends, so the next playSound can reuse it.
     */
    private void onCompletion(MediaPlayer mp) {
        mediaPlayer.pause();
    }

    /**
     * Resets the shared player to idle. Returning false tells MediaPlayer the error was not
     * handled, so the completion listener is also invoked.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        return false;
    }

    /**
     * Synchronized with playSound, so the player cannot be released while a clip is being set up.
     * Nulling the field makes the next playSound create a fresh player.
     */
    @Override
    public synchronized void detachView() {
        super.detachView();
        // The screen is gone: stop the count refresh and free the player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Always returns the same instance. It also re-fetches config on each call, so
     * refreshEnvelopeCount has a prefs helper even if the Runnable is taken before startBroadcast.
     */
    public Runnable getRefreshRunnable() {
        config = PrefsHelper.getInstance();
        if (updateRunnable == null) {
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    refreshEnvelopeCount();
                }
            };
        }
        return updateRunnable;
    }

}

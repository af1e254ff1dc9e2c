package app.iptv.main;

import android.widget.Toast;

import smarters.max.tv.R;

/**
 * Posted through runOnUiThread, so the toast and onPlaylistReady run on the UI thread.
 */
public final class NetworkErrorNotifier implements Runnable {
    public final MainActivity owner;
    public final int kind;

    public NetworkErrorNotifier(MainActivity mainActivity, int i) {
        this.kind = i;
        this.owner = mainActivity;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 show the same network error toast and leave progress unchanged. Every other
        // kind calls onPlaylistReady(false) without a toast.
        switch (this.kind) {
            case 0:
                Toast.makeText(this.owner.getApplicationContext(), this.owner.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this.owner.getApplicationContext(), this.owner.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.owner.getApplicationContext(), this.owner.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                this.owner.onPlaylistReady(false);
                break;
            case 4:
                this.owner.onPlaylistReady(false);
                break;
            default:
                this.owner.onPlaylistReady(false);
                break;
        }
    }
}

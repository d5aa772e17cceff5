/*
 * Runnable that looks up a Poi at a captured touch point, posts it as message 20 through the
 * owner's i, and otherwise passes the event to j.access$11300.
 */
package com.amap.api.col.sl3;

import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.model.Poi;

final class j$14 implements Runnable {
   final j this$0;
   final MotionEvent val$a;

   j$14(j owner, MotionEvent event) {
      this.this$0 = owner;
      this.val$a = event;
   }

   @Override
   public final void run() {
      try {
         Message message = Message.obtain();
         Poi poi = j.access$9700(this.this$0, (int)this.val$a.getX(), (int)this.val$a.getY());
         // A null B forces the fallback even when a Poi was found.
         if(this.this$0.B == null) {
            j.access$11300(this.this$0, this.val$a);
         } else if(poi != null) {
            // Hand the POI under the touch point to the handler.
            message.what = 20;
            message.obj = poi;
            this.this$0.i.sendMessage(message);
         } else {
            j.access$11300(this.this$0, this.val$a);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }
}

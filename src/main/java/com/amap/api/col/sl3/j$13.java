/*
 * Runnable that calls j.access$18500 on its owning j instance.
 */
package com.amap.api.col.sl3;

final class j$13 implements Runnable {
   final j this$0;

   j$13(j owner) {
      this.this$0 = owner;
   }

   @Override
   public final void run() {
      j.access$18500(this.this$0);
   }
}

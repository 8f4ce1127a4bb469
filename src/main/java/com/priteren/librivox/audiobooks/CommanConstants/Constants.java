/*
 * Action strings are built by prefixing the app's package name, and a fixed ID is kept for the
 * foreground notification. ACTION fields are computed when that interface is first initialized, so
 * Application.get() must already return the running application by then.
 */
package com.priteren.librivox.audiobooks.CommanConstants;

import com.priteren.librivox.audiobooks.Application;

public class Constants {
    public interface ACTION {
         String PackageName=Application.get().getPackageName();
         String MAIN_ACTION = PackageName+".action.main";

         String INIT_ACTION = PackageName+".action.init";

         String PREV_ACTION = PackageName+".action.prev";

         String PLAY_ACTION = PackageName+".action.play";

         String NEXT_ACTION = PackageName+".action.next";

         String STARTFOREGROUND_ACTION =  PackageName+".action.startforeground";

         String STOPFOREGROUND_ACTION =  PackageName+".action.stopforeground";
    }

    public interface NOTIFICATION_ID {
         int FOREGROUND_SERVICE = 101;
    }
}

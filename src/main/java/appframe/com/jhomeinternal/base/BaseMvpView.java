/*
 * Gives presenters the Context each view uses for dialogs and intents.
 */
package appframe.com.jhomeinternal.base;

import android.content.Context;

/**
 *Description:所有View的基类接口
 */
public interface BaseMvpView {
    Context getJhomeContext();


}

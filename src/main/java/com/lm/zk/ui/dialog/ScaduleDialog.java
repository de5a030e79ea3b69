/*
 * Dialog fragment that adds nothing to its base and reports Boolean dismiss values.
 */
package com.lm.zk.ui.dialog;

public class ScaduleDialog extends BaseDialogFragment<Boolean> {

}

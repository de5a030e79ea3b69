/*
 * Task lifecycle states, each carrying an int index that getStatusByIndex maps back to its
 * constant by a linear scan.
 */
package com.lm.zk.widget.taskbtn;

public enum
        TaskStatus{

    /**
     * 正常
     */
    NORMAL(0),

    /**
     * 申请中
     */
    APPLAYING(1),

    /**
     * 申请成功
     */
    APPLAY_SUCCESS(2),

    /**
     * 申请失败
     */
    APPLAY_FAIL(3),

    /**
     * 安装
     */
    INSTALL(4),

    /**
     * 下载
     */
    DOWNLOAD(5),

    /**
     * 下载中
     */
    DOWNLOADING(6),

    /**
     * 下载失败
     */
    DOWNLOAD_FAIL(7),

    /**
     * 任务是否开始
     */
    START(8),
    /**
     * 任务将要开始
     */
    WILL_START(9),

    /**
     * 审核中
     */
    AUDIT(10),

    /**
     * 提交中
     */
    SUBMITING(11),

    /**
     * 完成-普通
     */
    COMPLETED_NORMAL(12),

    /**
     * 完成-秒审
     */
    COMPLETED_SHOT(13),

    /**
     * 完成-二次审核
     */
    COMPLETED_SECOND(14),

    /**
     * 任务开启错误
     */
    TASK_ERROR(15),

    /**
     * 任务已完成
     */
    FINISH(16);

    /**
     * Index values run from 0 to 16 in declaration order.
     */
    private int index;

    TaskStatus(int index) {
        this.index = index;
    }

    /**
     * Numeric code that getStatusByIndex reverses.
     */
    public int getIndex() {
        return index;
    }

    public static TaskStatus getStatusByIndex(int index) {
        for (TaskStatus task : TaskStatus.values()) {
            if (task.getIndex() == index) {
                return task;
            }
        }
        // Indices outside 0–16, e.g. -1 or 17, resolve to NORMAL rather than null.
        return TaskStatus.NORMAL;
    }
}

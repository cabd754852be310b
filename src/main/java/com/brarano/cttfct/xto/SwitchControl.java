/*
 * Saves and reads one notification-bar on/off flag through SerializableUtils, using the "switch"
 * key in ToolBoxUtils.IBOXDIR. The setter writes a new SwitchVO that carries only that flag. If
 * the read throws, getNotifcationSwitch falls back to a build-dependent default, while
 * getNotifcationSwitchVO returns null.
 */
package com.brarano.cttfct.xto;

import com.brarano.cttfct.Utils.SerializableUtils;
import com.brarano.cttfct.Utils.ToolBoxUtils;
import com.brarano.cttfct.bean.SwitchVO;

/**
 * 开关控制类
 */
public class SwitchControl {
	
	/**
	 * 设置是否有通知栏
	 * @param isHaveNotifcation 有 true 无 false
	 */
	public static void setNotifcationSwitch(boolean isHaveNotifcation) {
		try {
			// A new SwitchVO is built on each call, so isHaveNotifcation is the only field set on
			// the object written; a failed write is ignored silently.
			SwitchVO vo = new SwitchVO();
			vo.isHaveNotifcation = isHaveNotifcation;
			SerializableUtils.inputSerializableFile(ToolBoxUtils.IBOXDIR, vo, YBOXConstants.Serializable_Switch);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取通知栏开关设置，读取失败时使用默认逻辑
	 */
	public static boolean getNotifcationSwitch() {
		boolean isHaveNotifcation = false;
		try {
			isHaveNotifcation = ((SwitchVO) SerializableUtils.readSerializableFile(ToolBoxUtils.IBOXDIR,
					YBOXConstants.Serializable_Switch, SwitchVO.class)).isHaveNotifcation;
		} catch (Exception e) {
			// Any failed read or cast lands here, and so does a null result, because reading a
			// field on null throws NullPointerException.
			isHaveNotifcation = NotifcationSwitchDefaultLogic();
		}
		return isHaveNotifcation;
	}

	/**
	 * 通知栏默认逻辑：非GP版默认有通知栏，GP版默认无通知栏。
	 * @return 有通知栏为true，没有通知栏为false
	 */
	public static boolean NotifcationSwitchDefaultLogic() {
		// Gives !isGPVersion: false yields true and true yields false.
		return false == YBOXConstants.isGPVersion ? true : false;
	}

	/**
	 * 获取开关VO
	 */
	public static SwitchVO getNotifcationSwitchVO() {
		SwitchVO vo = null;
		try {
			vo = (SwitchVO) SerializableUtils.readSerializableFile(ToolBoxUtils.IBOXDIR, YBOXConstants.Serializable_Switch,
					SwitchVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the read threw, so callers must check before use.
		return vo;
	}

}

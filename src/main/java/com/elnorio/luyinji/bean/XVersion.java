package com.elnorio.luyinji.bean;

import com.elnorio.luyinji.net.output.AppBaseInfoOutput;

/**
 * The app's version info from the server; extra holds the ad switch (SwitchAdBean) as JSON.
 */
public class XVersion extends AppBaseInfoOutput.VersionInfoVoBean {
}

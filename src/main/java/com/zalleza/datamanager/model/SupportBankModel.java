/*
 * Wraps the list of supported cards, which starts empty rather than null.
 */
package com.zalleza.datamanager.model;

import java.util.ArrayList;
import java.util.List;

public class SupportBankModel implements NoProguard{

    public List<SupportCard> result =  new ArrayList<>();


}

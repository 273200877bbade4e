/*
 * Result of one curve request as delivered to a ResultCallback: a data source, page and item
 * groups, a scale option and display settings, or an ErrorInfo when the request failed. Two
 * getters normalize their values on read, so callers never see a zero multiplier or a mode outside
 * 0 to 5.
 */
package com.evtanix.optimize;

public class CurveResult {
	private int sourceId;
	private TechCurveData dataSource;
	private PageGroup pageGroup=null;
	private ItemGroup primaryGroup=null;
	private ItemGroup secondaryGroup=null;
	private ItemGroup tertiaryGroup=null;
	private CurveScale option=null;
	private boolean enabled = true;
	private boolean locked=false;
	/**
	 * Mode defaults to 2, and offset below starts at -1 until setOffset is called.
	 */
	private int mode=2;
	private int multiplier=1;
	private int index = 0;
	private boolean inverted=false;
	private ErrorInfo info=null;
	private int level = 1;
	private int offset=-1;
	public CurveResult(){
		
	}
	/**
	 * Builds a result that carries only an error; MainRequestReceiver uses it for text replies.
	 */
	public CurveResult(ErrorInfo info){
		this.info=info;
	}
	public PageGroup getPageGroup() {
		return pageGroup;
	}
	public void setPageGroup(PageGroup pageGroup) {
		this.pageGroup = pageGroup;
	}
	public int getSourceId() {
		return sourceId;
	}
	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}
	public void setDataSource(TechCurveData dataSource) {
		this.dataSource=dataSource;
	}
	/** The result's K-line data, when its data source keeps one for local 复权; else null. */
	public KlineData getKlineData() {
		return dataSource instanceof KlineData ? (KlineData) dataSource : null;
	}

	public TechCurveData getDataSource() {
		return dataSource;
	}
	public ItemGroup getPrimaryGroup() {
		return primaryGroup;
	}
	public void setPrimaryGroup(ItemGroup primaryGroup) {
		this.primaryGroup = primaryGroup;
	}
	public ItemGroup getSecondaryGroup() {
		return secondaryGroup;
	}
	public void setSecondaryGroup(ItemGroup secondaryGroup) {
		this.secondaryGroup = secondaryGroup;
	}
	public ItemGroup getTertiaryGroup() {
		return tertiaryGroup;
	}
	public void setTertiaryGroup(ItemGroup tertiaryGroup) {
		this.tertiaryGroup = tertiaryGroup;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setLocked(boolean diff) {
		this.locked=diff;		
	}
	public boolean isLocked(){
		return locked;
	}
	public int getDataCount(){
		// Reports 0 when no data source is set.
		return dataSource!=null?dataSource.getCount():0;
	}
	public void setMode(int mode) {
		this.mode=mode;
	}
	public void setMultiplier(int multiplier) {
		this.multiplier=multiplier;
	}
	public int getMode(){
		// Any stored value outside 0 to 5 reads back as 0, for example setMode(7) gives getMode()
		// == 0.
		return (mode>=0&&mode<=5?mode:0);
	}
	public int getMultiplier() {
		// A stored 0 reads back as 1, so the multiplier can be used as a factor without a zero
		// check.
		return (multiplier==0)?1:multiplier;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public boolean isInverted() {
		return inverted;
	}
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
	public ErrorInfo getInfo() {
		return info;
	}
	public void setInfo(ErrorInfo info) {
		this.info = info;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getOffset() {
		return offset;
	}
	public void setOffset(int leftIndex) {
		this.offset = leftIndex;	
	}
}

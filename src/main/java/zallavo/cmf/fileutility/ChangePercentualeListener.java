/*
 * Callback that receives progress updates as an integer percentage.
 */
package zallavo.cmf.fileutility;

public interface ChangePercentualeListener
{
	public void updatePercentuale(int percentuale);
}

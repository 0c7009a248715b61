package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class QuantityCellEditor extends DefaultCellEditor
{
	private static final long serialVersionUID = -226489301021264032L;

	protected ValueField quantityModel;

	private static final String hint;

	static
	{
		// The hint text is stored XOR-masked.
		final int[] mask = { 81, 60, 13, 16, 72, 23, 118 };
		char[] chars = "g#\u0019\rF\u0005,B(W\u0007W\u0019~N5".toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ (122 ^ mask[i % 7]));
		hint = new String(chars).intern();
	}

	public QuantityCellEditor()
	{
		super(new JTextField());
		quantityModel = UiHelper.createNumberField
				(PositionMode.LENGTH, LengthUnit.METRE, 0.0, hint, Messages.DEFAULT_TOOLTIP);
		editorComponent = (JComponent) getComponent();
	}

	@Override
	public Object getCellEditorValue()
	{
		return quantityModel.getValue();
	}

	@Override
	public boolean stopCellEditing()
	{
		NumericValue quantity = (NumericValue) getCellEditorValue();
		if (quantity == null || Double.isNaN(quantity.doubleValue()))
		{
			quantityModel.getEditor().setBorder(new LineBorder(Color.red));
			return false;
		}

		quantityModel.accept(quantity);
		quantityModel.setQuantity(quantity);

		quantityModel.getChangeSupport().fire(null, quantity, true);

		return super.stopCellEditing();
	}

	@Override
	public Component getComponent()
	{
		return ((EditorWrapper) quantityModel.getEditor()).getComponent();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column)
	{
		Component component = super.getTableCellEditorComponent(table, value, isSelected, row,
				column);
		NumericValue quantity = new NumericValue<>(LengthUnit.METRE, (double) value);

		boolean sticky = TableColumns.isSticky();
		quantityModel.accept(quantity);
		((JComponent) component).setBorder(new LineBorder(Color.BLACK));

		if (Session.getTrace() != null)
			TableColumns.setSticky(!sticky);

		return component;
	}

}
